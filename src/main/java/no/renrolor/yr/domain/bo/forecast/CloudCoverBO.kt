/*
 * Holds cloud cover figures for the high, middle and low layers, plus fog; each defaults to zero.
 */
package no.renrolor.yr.domain.bo.forecast

data class CloudCoverBO(
        val value: Int = 0,
        val high: Int = 0,
        val middle: Int = 0,
        val low: Int = 0,
        val fog: Int = 0)
