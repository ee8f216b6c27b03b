/*
 * Records a body's starting horizon state, plus a polar state.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

/**
 * polarState becomes PolarState.NoEffect when a caller leaves it out.
 */
data class CelestialInitialStateDto(
    val body: String,
    val horizonState: String,
    val polarState: PolarState = PolarState.NoEffect
): Serializable
