/*
 * Pairs a required status code from StatusCodeDto with an optional explanatory message.
 */
package no.renrolor.yr.domain.dto

data class StatusDto(
        val code: StatusCodeDto,
        val message: String?,
)
