/*
 * Lists the two status codes, Ok and Unavailable, that StatusDto carries.
 */
package no.renrolor.yr.domain.dto

enum class StatusCodeDto {
    Ok, Unavailable,
}
