/*
 * Returns the received UserDataWrapperDto as is, so this suspend function applies no
 * transformation or check at all.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserDataWrapperDto

internal class FetchUserDataResultLambda : suspend (UserDataWrapperDto) -> UserDataWrapperDto {
    override suspend operator fun invoke(value: UserDataWrapperDto): UserDataWrapperDto = value
}
