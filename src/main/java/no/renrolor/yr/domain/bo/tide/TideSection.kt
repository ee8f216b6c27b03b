/*
 * Tide list sections: a header, a date, or one TideBO.
 */
package no.renrolor.yr.domain.bo.tide

import java.time.LocalDate

sealed interface TideSection {
    data object Header : TideSection
    data class Date(val date: LocalDate) : TideSection
    data class TideForecast(val tideBO: TideBO) : TideSection
}
