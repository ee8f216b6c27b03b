/*
 * Pairs a tab's display label with the navigation screen it opens.
 */
package app.forecast6

import navigation.ForecastScreen

data class ForecastTabItem(
    val label: String,
    val screen: ForecastScreen,
)
