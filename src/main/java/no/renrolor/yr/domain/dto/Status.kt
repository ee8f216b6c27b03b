/*
 * Holds a nullable status code as a raw string, unlike the enum that StatusDto uses.
 */
package no.renrolor.yr.domain.dto

data class Status(
        val code: String?
)
