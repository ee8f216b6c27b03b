package settings.startlocation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.settings.LocationSource
import app.settings.SettingsAction
import app.settings.StartLocationSettings
import app.ui.colors.YrColors
import icons.YRIcon
import location.LocationId
import navigation.NavigationAction

internal object SettingsStartLocationComposables {
    /**
     * The icons are decorative, so a null contentDescription leaves them out of what accessibility
     * services announce.
     */
    val locationIcon = @Composable {
        Icon(
            painter = painterResource(YRIcon.location),
            contentDescription = null,
            tint = YrColors.colorFillBase,
        )
    }

    val chevronUpIcon = @Composable {
        Icon(
            painter = painterResource(YRIcon.chevron_up),
            contentDescription = null,
            tint = YrColors.colorFillBase,
        )
    }

    val chevronDownIcon = @Composable {
        Icon(
            painter = painterResource(YRIcon.chevron_down),
            contentDescription = null,
            tint = YrColors.colorFillBase,
        )
    }

    /**
     * Preview with the geolocation source selected and no fixed locations, covering the empty-list
     * case.
     */
    private val screenPreview = @Composable {
        val state =
            StartLocationSettings(
                currentSelection = LocationSource.GeoLocation,
                shouldShowInfoViewCard = true,
                fixedLocations = emptyList(),
            )

        StartLocationView(
            state = state,
            showAlertDialog = null,
            onEvent = ::ignoreEvent,
            onOtherEvent = ::ignoreOtherEvent,
        )
    }

    /**
     * The selected LocationId must equal the id of an entry in fixedLocations for that entry to
     * match the selection.
     */
    private val hagatjernPreview = @Composable {
        val state =
            StartLocationSettings(
                currentSelection = LocationSource.FixedLocation(LocationId("id")),
                shouldShowInfoViewCard = true,
                fixedLocations = listOf(StartLocationSettings.FixedLocation(LocationId("id"), "Hagatjern")),
            )

        StartLocationView(
            state = state,
            showAlertDialog = null,
            onEvent = ::ignoreEvent,
            onOtherEvent = ::ignoreOtherEvent,
        )
    }

    /**
     * No-op handlers let the previews render without navigation or settings handling.
     */
    private fun ignoreEvent(it: NavigationAction) {}
    private fun ignoreOtherEvent(it: SettingsAction) {}
}
