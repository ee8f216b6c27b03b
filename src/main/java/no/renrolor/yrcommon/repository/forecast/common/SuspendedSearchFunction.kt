/*
 * Suspending identity function: it hands back the given SearchDto as is.
 */
package no.renrolor.yrcommon.repository.forecast.common

import no.renrolor.yr.domain.dto.SearchDto

internal val suspendedSearchFunction: suspend (SearchDto) -> SearchDto = {
  it
}
