/*
 * Defines the main-screen destinations, each of which is also a NavigationAction and can be
 * serialized. Every case sets an explicit SerialName, so the class discriminator written on
 * serialization stays fixed even if a Kotlin type is renamed or moved. Most cases are objects;
 * only NotificationLocation and OtherConditions are data classes that carry an argument.
 */
package navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface MainScreen : NavigationAction {
    @Serializable
    @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Forecast")
    data object Forecast : MainScreen

    /**
     * Settings is itself a destination, but the objects nested in it implement MainScreen
     * directly, so a check for Settings does not match them.
     */
    @Serializable
    @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings")
    data object Settings : MainScreen {
        @Serializable
        @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings.Start")
        data object Start : MainScreen

        @Serializable
        @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings.StartLocation")
        data object StartLocation : MainScreen

        @Serializable
        @SerialName("no.renrolor.yr.domain.navigation.MainScreen.Settings.NotificationLocation")
        data class NotificationLocation(val locationId: String) : MainScreen {
            companion object
        }

        @Serializable
        @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings.Notification")
        data object Notification : MainScreen

        @Serializable
        @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings.Units")
        data object Units : MainScreen

        @Serializable
        @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings.FeatureFlags")
        data object FeatureFlags : MainScreen

        @Serializable
        @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings.Zendesk")
        data object Zendesk : MainScreen

        @Serializable
        @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Settings.AboutYr")
        data object AboutYr : MainScreen
    }

    @Serializable
    @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.Map")
    data object Map : MainScreen

    @Serializable
    @SerialName(value = "no.renrolor.yr.domain.navigation.MainScreen.OtherConditions")
    data class OtherConditions(val openFeatureIndex: Int) : MainScreen {
        companion object
    }

    companion object
}
