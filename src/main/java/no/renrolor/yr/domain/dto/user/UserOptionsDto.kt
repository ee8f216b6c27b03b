/*
 * Every option is nullable and defaults to null, so UserOptionsDto() carries no value for any
 * option.
 */
package no.renrolor.yr.domain.dto.user

data class UserOptionsDto (
    val welcomeMessageAccepted: Boolean? = null,
    val language: String? = null,
    val hasSyncedFavorites: Boolean? = null
)
