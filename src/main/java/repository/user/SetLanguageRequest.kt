/*
 * Deferred suspend call that sends the stored language as a user options update through the
 * repository's data source.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

import no.renrolor.yr.domain.dto.user.UserOptionsDto

class SetLanguageRequest(
    private val repository: UserDataRepository,
    private val userId: String,
    private val language: String,
) : suspend () -> UserOptionsResponse {
    override suspend operator fun invoke() =
        repository.userDataSource.setUserOptions(userId, UserOptionsDto(null, language))
}
