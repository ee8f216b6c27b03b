/*
 * Holds two strings and, when invoked, passes them in the same order to insertUserFavorite on the
 * repository's userDataSource, returning its UserLocationsDto.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

internal class InsertUserFavoriteCallLambda(
    private val repository: UserDataRepository,
    private val firstArg: String,
    private val secondArg: String,
) : suspend () -> UserLocationsDto {
    override suspend operator fun invoke(): UserLocationsDto = repository.userDataSource.insertUserFavorite(firstArg, secondArg)
}
