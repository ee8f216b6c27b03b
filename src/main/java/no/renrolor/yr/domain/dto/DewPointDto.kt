/*
 * Wraps one dew point value that defaults to zero and is Java-serializable.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class DewPointDto(val value: Float = 0f) : Serializable
