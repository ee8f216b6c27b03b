package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

class SetAllFavoritesLambda(
    private val repository: UserDataRepository,
    private val userId: String,
    private val favorites: List<String>,
) {
    /**
     * Sends the whole list in one call; an empty list is passed as is.
     */
    suspend operator fun invoke(): UserLocationsDto =
        repository.userDataSource.setAllUserFavorites(
            userId,
            favorites,
        )
}
