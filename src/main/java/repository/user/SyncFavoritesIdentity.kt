package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

class SyncFavoritesIdentity {
    /**
     * Returns the given response itself, unchanged and not copied.
     */
    suspend operator fun invoke(it: UserLocationsDto) = it
}
