package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

class SyncOptionsIdentity {
    /**
     * Returns the given response itself, unchanged and not copied.
     */
    suspend operator fun invoke(it: UserOptionsResponse) = it
}
