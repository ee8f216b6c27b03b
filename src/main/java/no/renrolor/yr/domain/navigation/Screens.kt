/*
 * Defines the app's closed set of navigation destinations, each passing a fixed route string to
 * the sealed base. Nesting only groups destinations by name, since each route is written out in
 * full rather than built from its parent's. Data classes form their route from their arguments
 * when constructed.
 */
package no.renrolor.yr.domain.navigation

sealed class Screens(
    val route: String,
) {
    data object Main : Screens("main") {
        data object YrMainScreen : Screens("yrScreen") {
            data object Forecast : Screens("forecast") {
                /**
                 * Forecast's own route "forecast" is not a prefix here, so these routes stand
                 * apart from it.
                 */
                data object Now : Screens("main/forecast/now")

                data object TenDays : Screens("main/forecast/tenDays")

                data object TwentyOneDays : Screens("main/forecast/twentyOneDays")
            }

            /**
             * The argument goes into the route as given, so OtherConditions("wind") gives
             * "otherConditions?openFeature=wind".
             */
            data class OtherConditions(
                val openFeature: String,
            ) : Screens("otherConditions?openFeature=$openFeature") {
                data class Webcams(
                    val index: String,
                ) : Screens("otherConditions/webcams?index=$index")
            }

            data class Map(
                val openLayer: String,
            ) : Screens("map?openLayer=$openLayer")
        }
    }

    data object Settings : Screens("settings") {
        data object Notification : Screens("settings/notification")

        data object FeatureFlags : Screens("settings/featureFlags")

        data object CurrentLocation : Screens("settings/currentLocation")

        data object Start : Screens("settings/start")
    }

    data object Search : Screens("search")

    data object Warning : Screens("warning")

    data class Fullscreen(
        val imageUrl: String,
    ) : Screens("fullscreen?imageUrl=$imageUrl")

    /**
     * Two arguments are joined as query parameters, so title "A" and url "u" give
     * "extreme?title=A&url=u".
     */
    data class ExtremeWarning(
        val title: String,
        val url: String,
    ) : Screens("extreme?title=$title&url=$url")
}
