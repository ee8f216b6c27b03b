/*
 * Holds two strings and, when invoked, passes them in the same order to deleteUserVisited on the
 * repository's userDataSource, returning its VisitedResponseDto.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.VisitedResponseDto

internal class DeleteUserVisitedCallLambda(
    private val repository: UserDataRepository,
    private val firstArg: String,
    private val secondArg: String,
) : suspend () -> VisitedResponseDto {
    override suspend operator fun invoke(): VisitedResponseDto = repository.userDataSource.deleteUserVisited(firstArg, secondArg)
}
