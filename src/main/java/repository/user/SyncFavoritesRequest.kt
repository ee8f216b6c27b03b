/*
 * Deferred suspend call that sends the full favorites list for the stored user to the data source,
 * the same call SetAllFavoritesLambda makes.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

class SyncFavoritesRequest(
    private val repository: UserDataRepository,
    private val userId: String,
    private val favorites: List<String>,
) : suspend () -> UserLocationsDto {
    override suspend operator fun invoke() =
        repository.userDataSource.setAllUserFavorites(
            userId,
            favorites,
        )
}
