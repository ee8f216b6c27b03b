/*
 * Serializable holder of an overall cloud value plus high, middle, low and fog integers.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class CloudCoverAuroraDto(val value: Int, val high: Int, val middle: Int, val low: Int, val fog: Int)
    : Serializable
