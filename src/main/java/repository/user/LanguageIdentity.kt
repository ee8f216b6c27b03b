package repository.user

import no.renrolor.yr.domain.dto.user.UserOptionsResponse

class LanguageIdentity {
    /**
     * Returns the given response itself, unchanged and not copied.
     */
    suspend operator fun invoke(value: UserOptionsResponse) = value
}
