/*
 * Pairs a temperature unit with eleven legend strings in one immutable value.
 */
package no.renrolor.yr.domain.bo.map

import app.settings.TemperatureUnit

/**
 * As a data class, equality and hashing compare the unit and all eleven strings field by field.
 */
data class MapTemperatureLegends(
    val unit: TemperatureUnit,
    val legend01: String,
    val legend02: String,
    val legend03: String,
    val legend04: String,
    val legend05: String,
    val legend06: String,
    val legend07: String,
    val legend08: String,
    val legend09: String,
    val legend10: String,
    val legend11: String
)
