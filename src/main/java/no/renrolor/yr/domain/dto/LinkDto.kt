/*
 * Wraps one optional href string, which stays null when absent.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class LinkDto(val href : String? = null) : Serializable
