/*
 * Models an observation result as one of three sealed cases, so a `when` over it is exhaustive
 * without an else branch.
 */
package no.renrolor.yr.domain.bo.observation

import java.util.Date

sealed interface ObservationBOModel {
    data class ObservationWrapperBO(
        val expiresHead: Date? = null,
        val contents: StationsListBO? = null
    ) : ObservationBOModel {
        data class StationsListBO(
            val stations: List<StationBO>? = null
        )
    }
    data object Loading: ObservationBOModel
    data object ObservationFailed: ObservationBOModel
}
