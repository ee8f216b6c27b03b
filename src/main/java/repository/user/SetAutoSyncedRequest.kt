/*
 * Deferred suspend call that, when invoked, writes user options for the stored user through the
 * repository's data source and returns the response.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

import no.renrolor.yr.domain.dto.user.UserOptionsDto

class SetAutoSyncedRequest(
    private val repository: UserDataRepository,
    private val userId: String,
) : suspend () -> UserOptionsResponse {
    override suspend operator fun invoke() =
        repository.userDataSource.setUserOptions(
            userId,
            UserOptionsDto(null, null, true),
        )
}
