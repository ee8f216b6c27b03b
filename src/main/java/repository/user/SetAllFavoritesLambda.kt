/*
 * Holds a repository, a user id and a favorites list until invoked, then sends the whole list for
 * that user to the repository's data source and returns the locations result.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

class SetAllFavoritesLambda(
    private val repository: UserDataRepository,
    private val userId: String,
    private val favorites: List<String>,
) : suspend () -> UserLocationsDto {
    override suspend operator fun invoke(): UserLocationsDto =
        repository.userDataSource.setAllUserFavorites(
            userId,
            favorites,
        )
}
