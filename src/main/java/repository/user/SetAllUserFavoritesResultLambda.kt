/*
 * Returns the received UserLocationsDto unchanged, so this suspend function applies no
 * transformation or check.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

internal class SetAllUserFavoritesResultLambda : suspend (UserLocationsDto) -> UserLocationsDto {
    override suspend operator fun invoke(value: UserLocationsDto): UserLocationsDto = value
}
