/*
 * Holds two strings and, when invoked, passes them in the same order to deleteCustomName on the
 * repository's userDataSource, returning its CustomNamesDto.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.CustomNamesDto

internal class ClearCustomNameCallLambda(
    private val repository: UserDataRepository,
    private val firstArg: String,
    private val secondArg: String,
) : suspend () -> CustomNamesDto {
    override suspend operator fun invoke(): CustomNamesDto = repository.userDataSource.deleteCustomName(firstArg, secondArg)
}
