/*
 * Pairs a location id and language with an optional location DTO.
 */
package no.renrolor.yrcommon.domain

import no.renrolor.yr.domain.dto.LocationDto

data class Location(val id: String,
                    val language: String,
                    val dto: LocationDto?)
