/*
 * Suspending function that returns its SearchDto argument unchanged.
 */
package no.renrolor.yrcommon.repository.forecast.common

import no.renrolor.yr.domain.dto.SearchDto

internal val searchByGeoFunction: suspend (SearchDto) -> SearchDto = {
  it
}
