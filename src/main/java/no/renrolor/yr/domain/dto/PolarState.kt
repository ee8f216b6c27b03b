package no.renrolor.yr.domain.dto

/**
 * Whether the sun is in polar night or polar day at the start of the period.
 */
enum class PolarState {
    NoEffect, PolarNight, PolarDay
}
