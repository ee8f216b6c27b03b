/*
 * Wraps one UserOptionsDto under an options field, adding a single level of nesting.
 */
package no.renrolor.yr.domain.dto.user

data class UserOptionsResponse (
    val options: UserOptionsDto
)
