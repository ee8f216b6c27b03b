/*
 * A two-valued status: either OK or UNAVAILABLE.
 */
package no.renrolor.yr.domain.bo.pollen

enum class Status {
    OK,
    UNAVAILABLE
}
