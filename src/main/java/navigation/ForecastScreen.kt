/*
 * Three serializable forecast destinations, each also usable wherever a StartLocation is expected.
 */
package navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface ForecastScreen : StartLocation {
    @Serializable
    data object Now : ForecastScreen

    @Serializable
    data object TenDays : ForecastScreen

    @Serializable
    data object TwentyOneDays : ForecastScreen
}
