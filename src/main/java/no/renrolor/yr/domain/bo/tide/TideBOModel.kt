/*
 * Tide loading state: loading, failed, or a wrapper holding an optional forecast and expiresHead
 * date.
 */
package no.renrolor.yr.domain.bo.tide

import java.util.Date

sealed interface TideBOModel {
    data class TideWrapperBO(
        val expiresHead: Date? = null,
        val tideForecast: TideForecastBO?
    ) : TideBOModel

    data object Loading : TideBOModel
    data object TideFailed : TideBOModel
}
