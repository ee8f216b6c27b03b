/*
 * Suspend function that returns the locations result it receives, with no change.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

class CustomNameIdentity : suspend (UserLocationsDto) -> UserLocationsDto {
    override suspend operator fun invoke(it: UserLocationsDto) = it
}
