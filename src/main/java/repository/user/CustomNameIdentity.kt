package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

class CustomNameIdentity {
    /**
     * Returns the given response itself, unchanged and not copied.
     */
    suspend operator fun invoke(it: UserLocationsDto) = it
}
