/*
 * Suspend function that returns the options response it receives, unchanged.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

class AutoSyncedIdentity : suspend (UserOptionsResponse) -> UserOptionsResponse {
    override suspend operator fun invoke(it: UserOptionsResponse) = it
}
