/*
 * Checks how UserStateMapper combines a logged-in session with the state of the user-data request.
 * A successful load gives LoggedIn, with identity fields taken from the session and locations,
 * language and sync flag taken from the data. Errors and empty results give Failed, and a running
 * load gives Loading. Both tests use the same session, so only the data state decides which case
 * is chosen.
 */
package settings

import app.userstate.UserSession
import app.userstate.UserState2
import location.LocationId
import no.renrolor.yr.domain.dto.user.CustomNameDto
import no.renrolor.yr.domain.dto.user.UserDataWrapperDto
import no.renrolor.yr.domain.dto.user.UserDto
import no.renrolor.yr.domain.dto.user.UserLocationsDto
import no.renrolor.yr.domain.dto.user.UserOptionsDto
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.state.UiState
import userstate.UserStateMapper

/** Jobs 51/53/54: the signed-in session and the user data from the API become the profile state. */
class UserStateMapperTest {

    /**
     * Fields such as accessToken are set but never checked; userId, shortName and tags are read
     * back from the mapped state.
     */
    private val session = UserSession.UserLoggedIn(
        userId = "u1", name = "Kari Nordmann", shortName = "KN", email = "kari@example.com",
        needsConsentToTerms = null, userProblemUrl = null, accessToken = "token",
        wasLoggedInWithSsoNow = false, tags = listOf("beta"),
    )

    /**
     * Only hasSynced varies between calls. The visited list holds the same id twice so the mapping
     * of duplicates can be checked.
     */
    private fun userData(hasSynced: Boolean?) = UserDataWrapperDto(
        UserDto(
            locations = UserLocationsDto(
                visited = listOf("1-2", "1-2"),
                favorites = listOf("1-72837"),
                customNames = listOf(CustomNameDto("1-72837", "Hytta")),
            ),
            options = UserOptionsDto(language = "nn", hasSyncedFavorites = hasSynced),
            createdAt = "2024-01-01",
        )
    )

    @Test
    fun loadedUserDataGivesLoggedInWithFavouritesVisitedAndCustomNames() {
        val state = UserStateMapper().toUiState(session, UiState.Success(userData(hasSynced = false)))
        val loggedIn = state as UserState2.LoggedIn
        assertEquals("u1", loggedIn.userId)
        assertEquals("KN", loggedIn.shortName)
        assertEquals("nn", loggedIn.languageCode)
        assertEquals(listOf(LocationId("1-72837")), loggedIn.favoriteIds)
        // visited keeps order and duplicates
        assertEquals(listOf(LocationId("1-2"), LocationId("1-2")), loggedIn.visitedIds)
        assertEquals(listOf(UserState2.CustomName("1-72837", "Hytta")), loggedIn.customNames)
        assertEquals(false, loggedIn.hasAutoSyncedFavorites)
        assertEquals(listOf("beta"), loggedIn.tags)
    }

    @Test
    fun missingSyncFlagCountsAsSyncedAndFailuresBecomeFailed() {
        val mapper = UserStateMapper()
        val loggedIn = mapper.toUiState(session, UiState.Success(userData(hasSynced = null))) as UserState2.LoggedIn
        // A missing sync flag in the data maps to true, while false stays false.
        assertEquals(true, loggedIn.hasAutoSyncedFavorites)
        // Error and Empty both map to Failed even though the session is logged in.
        assertEquals(UserState2.Failed, mapper.toUiState(session, UiState.Error.NoNetwork(null)))
        assertEquals(UserState2.Failed, mapper.toUiState(session, UiState.Empty()))
        assertEquals(UserState2.Loading, mapper.toUiState(session, UiState.Loading))
    }
}
