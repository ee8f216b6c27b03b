/*
 * Deferred suspend call that sends the same options update as SetAutoSyncedRequest, with the third
 * argument true, and returns the response.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

import no.renrolor.yr.domain.dto.user.UserOptionsDto

class SyncOptionsRequest(
    private val repository: UserDataRepository,
    private val userId: String,
) : suspend () -> UserOptionsResponse {
    override suspend operator fun invoke() = repository.userDataSource.setUserOptions(userId, UserOptionsDto(null, null, true))
}
