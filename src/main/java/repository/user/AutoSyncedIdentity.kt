package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

class AutoSyncedIdentity {
    /**
     * Returns the given response itself, unchanged and not copied.
     */
    suspend operator fun invoke(it: UserOptionsResponse) = it
}
