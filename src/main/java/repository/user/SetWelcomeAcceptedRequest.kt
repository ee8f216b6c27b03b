/*
 * Deferred suspend call that writes a user options update through the repository's data source
 * when invoked.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

import no.renrolor.yr.domain.dto.user.UserOptionsDto

class SetWelcomeAcceptedRequest(
    private val repository: UserDataRepository,
    private val userId: String,
) : suspend () -> UserOptionsResponse {
    override suspend operator fun invoke() =
        repository.userDataSource.setUserOptions(userId, UserOptionsDto(true))
}
