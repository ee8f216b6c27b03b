package repository.user

import no.renrolor.yr.domain.dto.user.VisitedResponseDto

class SyncVisitedRequest(
    private val repository: UserDataRepository,
    private val userId: String,
    private val visited: List<String>,
) : suspend () -> VisitedResponseDto {
    /**
     * Replaces the user's visited places with the whole list at once, as SyncFavoritesRequest does
     * for favorites.
     */
    override suspend operator fun invoke() =
        repository.userDataSource.setAllUserVisited(
            userId,
            visited,
        )
}
