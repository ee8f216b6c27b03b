package repository.user

class SyncFavoritesRequest(
    private val repository: UserDataRepository,
    private val userId: String,
    private val favorites: List<String>,
) {
    /**
     * Makes the same call as SetAllFavoritesLambda, sending the whole list at once.
     */
    suspend operator fun invoke() =
        repository.userDataSource.setAllUserFavorites(
            userId,
            favorites,
        )
}
