/*
 * Implemented by the screen; each completed loadObservation call ends in one of these two calls.
 */
package no.renrolor.yr.weatherdetail.observation.view

import no.renrolor.yr.domain.dto.ObservationWrapperDto
import no.renrolor.yrcommon.domain.LocationForecast

/** What ObservationInteractor reports to the observation screen. */
interface ObservationView {
    fun locationLoaded2(locationForecast: LocationForecast, observationWrapperDto: ObservationWrapperDto)

    fun showLoadError()
}
