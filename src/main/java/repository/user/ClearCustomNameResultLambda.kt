/*
 * Returns the received CustomNamesDto unchanged, so this suspend function applies no
 * transformation or check.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.CustomNamesDto

internal class ClearCustomNameResultLambda : suspend (CustomNamesDto) -> CustomNamesDto {
    override suspend operator fun invoke(value: CustomNamesDto): CustomNamesDto = value
}
