/*
 * Exposes user profile operations on favorites, visited locations, custom names, options and
 * combined user data as suspend calls. Each method hands one YrApi request to
 * AccessTokenRequester.accessTokenRequest and returns what that block yields. Apart from the
 * injected YrApi the class holds no state, so calls need no set order.
 */
package datasource.profile

import app.accesstoken.AccessTokenRequester
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.user.CustomNameDto
import no.renrolor.yr.domain.dto.user.CustomNamesDto
import no.renrolor.yr.domain.dto.user.UserDataWrapperDto
import no.renrolor.yr.domain.dto.user.UserFavoriteDto
import no.renrolor.yr.domain.dto.user.UserLocationsDto
import no.renrolor.yr.domain.dto.user.UserOptionsDto
import no.renrolor.yr.domain.dto.user.UserOptionsResponse
import no.renrolor.yr.domain.dto.user.VisitedResponseDto

/**
 * Callers pass the userId on every call because the class does not store it.
 */
class UserDataSource(private val yrApi: YrApi) {

    suspend fun deleteCustomName(userId: String, locationId: String)
            : CustomNamesDto = AccessTokenRequester.accessTokenRequest {
        yrApi.deleteCustomName(userId, locationId)
    }

    suspend fun deleteUserFavorite(userId: String, locationId: String)
            : UserLocationsDto = AccessTokenRequester.accessTokenRequest {
        yrApi.deleteUserFavorite(userId, locationId)
    }

    suspend fun deleteUserVisited(userId: String, locationId: String)
            : VisitedResponseDto = AccessTokenRequester.accessTokenRequest {
        yrApi.deleteUserVisited(userId, locationId)
    }

    suspend fun getUserData(userId: String)
            : UserDataWrapperDto = AccessTokenRequester.accessTokenRequest {
        yrApi.getUserData(userId)
    }

    /**
     * A single id is wrapped in a one-element list, so adding favorite "abc" sends listOf("abc").
     */
    suspend fun insertUserFavorite(userId: String, locationId: String)
            : UserLocationsDto = AccessTokenRequester.accessTokenRequest {
        yrApi.insertUserFavorite(userId, listOf(locationId))
    }

    /**
     * The visited entry is sent as a UserFavoriteDto built from the id, not as a list like
     * favorites.
     */
    suspend fun insertUserVisited(userId: String, locationId: String)
            : VisitedResponseDto = AccessTokenRequester.accessTokenRequest {
        yrApi.insertUserVisited(userId, UserFavoriteDto(locationId))
    }

    /**
     * The list is passed through unchanged, even when empty, with no filtering or deduplication
     * here.
     */
    suspend fun setAllUserFavorites(userId: String, locationIds: List<String>)
            : UserLocationsDto = AccessTokenRequester.accessTokenRequest {
        yrApi.setAllUserFavorites(userId, locationIds)
    }

    suspend fun setAllUserVisited(userId: String, locationIds: List<String>)
            : VisitedResponseDto = AccessTokenRequester.accessTokenRequest {
        yrApi.setAllUserVisited(userId, locationIds)
    }

    /**
     * The response is typed as UserLocationsDto, while deleteCustomName returns CustomNamesDto.
     */
    suspend fun setCustomName(userId: String, customName: CustomNameDto)
            : UserLocationsDto = AccessTokenRequester.accessTokenRequest {
        yrApi.setCustomName(userId, customName)
    }

    suspend fun setUserOptions(userId: String, options: UserOptionsDto)
            : UserOptionsResponse = AccessTokenRequester.accessTokenRequest {
        yrApi.setUserOptions(userId, options)
    }
}
