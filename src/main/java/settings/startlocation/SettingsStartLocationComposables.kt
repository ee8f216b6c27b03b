/*
 * Provides three shared icon composables for the start-location settings screen and two preview
 * composables that render SettingsStartLocationView with fixed StartLocationBO states. Each icon
 * draws one drawable tinted with YrColors.colorFillBase. The previews pass no-op handlers, so
 * tapping anything in them does nothing.
 */
package settings.startlocation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.settings.LocationSource
import app.settings.SettingsAction
import app.settings.StartLocationBO
import app.ui.colors.YrColors
import app.resources.R
import location.LocationId
import navigation.NavigationAction

internal object SettingsStartLocationComposables {
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it;
     * all three icons share the same tint.
     */
    val locationIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.icon_location),
            contentDescription = null,
            tint = YrColors.colorFillBase,
        )
    }

    val chevronUpIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_up),
            contentDescription = null,
            tint = YrColors.colorFillBase,
        )
    }

    val chevronDownIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            tint = YrColors.colorFillBase,
        )
    }

    /**
     * Preview state with geolocation chosen as the start location, geolocation switched on and no
     * fixed locations listed.
     */
    private val screenPreview = @Composable {
        val state =
            StartLocationBO(
                startLocation = LocationSource.GeoLocation,
                isGeoLocationOn = true,
                fixedLocations = emptyList(),
            )

        SettingsStartLocationView(
            startLocationBO = state,
            options = null,
            onNavIntent = ::ignoreEvent,
            onIntent = ::ignoreOtherEvent,
        )
    }

    /**
     * The selected FixedLocation and the only listed entry share LocationId("id"), so the
     * selection points at the "Hagatjern" entry in the list.
     */
    private val hagatjernPreview = @Composable {
        val state =
            StartLocationBO(
                startLocation = LocationSource.FixedLocation(LocationId("id")),
                isGeoLocationOn = true,
                fixedLocations = listOf(StartLocationBO.FixedLocation(LocationId("id"), "Hagatjern")),
            )

        SettingsStartLocationView(
            startLocationBO = state,
            options = null,
            onNavIntent = ::ignoreEvent,
            onIntent = ::ignoreOtherEvent,
        )
    }

    /**
     * Signatures match the onNavIntent and onIntent parameters, so these are passed as function
     * references that drop every action.
     */
    private fun ignoreEvent(it: NavigationAction) {}
    private fun ignoreOtherEvent(it: SettingsAction) {}
}
