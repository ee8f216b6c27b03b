/*
 * Holds a user id and a name and value pair until invoked, then sends the pair as one
 * CustomNameDto to the repository's data source and returns the locations result.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserLocationsDto

import no.renrolor.yr.domain.dto.user.CustomNameDto

class SetCustomNameRequest(
    private val repository: UserDataRepository,
    private val userId: String,
    private val name: String,
    private val value: String,
) : suspend () -> UserLocationsDto {
    override suspend operator fun invoke() =
        repository.userDataSource.setCustomName(
            userId,
            CustomNameDto(name, value),
        )
}
