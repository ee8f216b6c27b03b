/*
 * Tests for no fractional part: 3.0 gives true, 3.5 false.
 */
package no.renrolor.yrcommon.utils.extensions

fun Float.isWhole(): Boolean = this % 1 == 0.toFloat()
