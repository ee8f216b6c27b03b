/*
 * Wraps a pressure reading as an integer that defaults to zero and is marked java.io.Serializable.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class PressureDto (
    val value: Int = 0,
) : Serializable
