/*
 * Wraps a single UserDto under one user field, adding a single level of nesting.
 */
package no.renrolor.yr.domain.dto.user

data class UserDataWrapperDto (
    val user: UserDto
)
