/*
 * Stores one id and, when invoked, passes it to getUserData on the repository's userDataSource,
 * returning the resulting UserDataWrapperDto.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserDataWrapperDto

internal class FetchUserDataCallLambda(
    private val repository: UserDataRepository,
    private val id: String,
) : suspend () -> UserDataWrapperDto {
    override suspend operator fun invoke(): UserDataWrapperDto = repository.userDataSource.getUserData(id)
}
