package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsDto

class SetLanguageRequest(
    private val repository: UserDataRepository,
    private val userId: String,
    private val language: String,
) {
    /**
     * The language goes in the second positional field; the first is null.
     */
    suspend operator fun invoke() =
        repository.userDataSource.setUserOptions(userId, UserOptionsDto(null, language))
}
