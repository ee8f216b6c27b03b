/*
 * Forecast callback that ignores its argument and forwards the fragment's own current forecast to
 * favoriteChanged, throwing if that forecast is null.
 */
package no.renrolor.yr.weatherdetail.view

import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

internal class FavoriteForecastHandler(private val fragment: MainFragment) : (LocationForecast?) -> Unit {
  override fun invoke(p1: LocationForecast?) {
    fragment.favoriteChanged(fragment.locationForecast!!)
  }
}
