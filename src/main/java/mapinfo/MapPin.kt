/*
 * Renders the popup card shown for a selected map pin. The card has a header with the location's
 * name and subtitle and a close button, then a body row chosen by the pin's subtype, then a button
 * that logs an analytics event and navigates to the pin's location. For weather pins it adds a
 * footer of nearby places. MapPin is the only public entry; the private composables each draw one
 * subtype's row from already formatted strings. Dismissal and navigation go back to the caller
 * through callbacks, and the analytics tracker comes from a composition local.
 */
package mapinfo

import app.analytics.events.UiEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import location.LocationId
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapPinBO
import no.renrolor.yr.domain.bo.map.analyticsLabel
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes
import yr.theme.YrTheme
import yr.theme.localSnowplowTracker

/**
 * The caller decides what dismissing and navigating mean. onGoToLocationClick receives the pin's
 * own LocationId from the main button, or a nearby location's id from the weather footer.
 */
@Composable
fun MapPin(
    currentLayer: MapModeValues,
    pin: MapPinBO,
    onGoToLocationClick: (LocationId) -> Unit,
    onDismiss: () -> Unit,
) {
    // The tracker is read here, in composable scope, because `.current` on a composition local
    // cannot be called from the onClick or link listener lambdas that later use it.
    val tracker = localSnowplowTracker.current
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        val location = pin.location
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight with fill = false lets the text column shrink to leave room for the close
            // button without forcing it to stretch. A long name then ellipsizes after two lines
            // instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = location.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = YrTheme.typography.bodyLarge,
                )
                Text(
                    text = pin.location.subtitle,
                    style = YrTheme.typography.labelSmall,
                )
            }

            IconButton(
                onClick = onDismiss,
                content = {
                    Icon(
                        painter = painterResource(MapIconRes.close),
                        contentDescription = stringResource(MapStringRes.preview_map_info_close_content_description),
                        modifier =
                            Modifier
                                .size(24.dp),
                    )
                },
            )
        }

        // Radar, Lightning and Weather pins get no body row here, so for them the button follows
        // the header directly. Weather content is drawn after the button instead.
        when (pin) {
            is MapPinBO.Temperature -> TemperatureContent(pin)
            is MapPinBO.Wind -> WindContent(pin)
            is MapPinBO.OceanTemperature -> OceanTemperatureContent(pin)
            is MapPinBO.Radar -> {}
            is MapPinBO.Weather -> {}
            is MapPinBO.Lightning -> {}
        }

        // The event is tagged with the label of the layer currently shown, and it is sent before
        // the navigation callback runs.
        Button(
            onClick = {
                tracker.trackEvent(UiEvent.NavigateToMainLocationInPopup(currentLayer.analyticsLabel()))
                onGoToLocationClick(location.locationId)
            },
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = YrColors.colorNewButtonGhostCoreBlueBgRest,
                    contentColor = YrColors.colorNewButtonGhostCoreBlueFgRest,
                ),
            content = {
                Text(
                    text = stringResource(MapStringRes.preview_map_info_go_to_forecast_button_text),
                    style = YrTheme.typography.bodyMedium,
                )
            },
        )

        // The footer is placed after the button, so nearby places appear below the main call to
        // action.
        if (pin is MapPinBO.Weather) {
            WeatherPinFooter(pin, onGoToLocationClick)
        }
    }
}

/**
 * Draws the same layout as TemperatureContent, differing only in icon and accessibility text. The
 * temperature arrives as a ready string, and isWarm only picks the plus or minus text color.
 */
@Composable
private fun OceanTemperatureContent(oceanTemperatureBO: MapPinBO.OceanTemperature) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(MapIconRes.seaTemperature),
            contentDescription = stringResource(MapStringRes.preview_map_info_ocean_temperature_content_description),
            modifier =
                Modifier
                    .size(16.dp),
            tint = YrColors.colorFillBase,
        )
        val temperatureColor =
            when (oceanTemperatureBO.isWarm) {
                true -> YrColors.colorTextWeatherTemperaturePlus
                false -> YrColors.colorTextWeatherTemperatureMinus
            }
        Text(
            text = oceanTemperatureBO.temperature,
            modifier = Modifier.padding(start = 8.dp),
            style = YrTheme.typography.bodyMedium.copy(color = temperatureColor),
        )
    }
}

/**
 * isWarm alone picks the color, so a text like "0°" is colored according to that flag and not by
 * parsing the string.
 */
@Composable
private fun TemperatureContent(temperatureBO: MapPinBO.Temperature) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(MapIconRes.temperature),
            contentDescription = stringResource(MapStringRes.preview_map_info_temperature_content_description),
            modifier =
                Modifier
                    .size(16.dp),
            tint = YrColors.colorFillBase,
        )
        val temperatureColor =
            when (temperatureBO.isWarm) {
                true -> YrColors.colorTextWeatherTemperaturePlus
                false -> YrColors.colorTextWeatherTemperatureMinus
            }
        Text(
            text = temperatureBO.temperature,
            modifier = Modifier.padding(start = 8.dp),
            style = YrTheme.typography.bodyMedium.copy(color = temperatureColor),
        )
    }
}

/**
 * Lists nearby locations as one line of inline links. Only entries with a known distance are
 * shown. Link clicks are tagged with the Area layer label rather than the current layer, because
 * that value is not passed in here.
 */
@Composable
private fun WeatherPinFooter(
    mode: MapPinBO.Weather,
    onGoToLocationClick: (LocationId) -> Unit,
) {
    val tracker = localSnowplowTracker.current
    val locationsWithDistance = mode.nearbyLocations.filter { it.distance != null }
    // Returning before the heading means no orphan "nearby" label appears when every distance is
    // null or the list is empty.
    if (locationsWithDistance.isEmpty()) return
    Text(
        text = stringResource(MapStringRes.preview_map_info_nearby_direction_text),
        style = YrTheme.typography.bodySmall,
        modifier = Modifier.padding(top = 16.dp),
    )
    val annotatedString =
        buildAnnotatedString {
            // Each entry becomes a link span around the name, followed by plain distance text.
            // With two entries, A at 3 and B at 5, the result reads "A (3 km-text), B (5
            // km-text)", where km-text is the resolved unit string. The comma is skipped after the
            // last index. The link's URL is just the location id string; the interaction listener
            // handles the click, logging and then navigating, in place of opening a URL.
            locationsWithDistance.forEachIndexed { i, location ->
                pushLink(
                    link =
                        LinkAnnotation.Url(
                            url = location.locationId.id,
                            styles = null,
                            linkInteractionListener = {
                                tracker.trackEvent(UiEvent.NavigateToSecondaryLocationInPopup(MapModeValues.Area.analyticsLabel()))
                                onGoToLocationClick(location.locationId)
                            },
                        ),
                )
                // The link color and underline cover only the name, not the distance that follows.
                withStyle(
                    style =
                        SpanStyle(
                            color = YrColors.colorTextLink,
                            textDecoration = TextDecoration.Underline,
                        ),
                ) {
                    append(location.name)
                }
                // pop closes the link span before the distance is appended, so the distance text
                // is not clickable.
                pop()
                location.distance?.let {
                    append(" (${it} ${stringResource(MapStringRes.preview_map_info_nearby_km)})")
                }

                if (i != locationsWithDistance.lastIndex) {
                    append(", ")
                }
            }
        }

    Text(text = annotatedString, style = YrTheme.typography.bodySmall)
}

/**
 * Shows the wind strength text followed by an arrow icon turned by the direction value in degrees.
 * For example, 90 rotates the drawable a quarter turn clockwise. directionDescription gives screen
 * readers the direction, since the rotation itself is only visual.
 */
@Composable
private fun WindContent(windBO: MapPinBO.Wind) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(MapIconRes.wind),
            contentDescription = stringResource(MapStringRes.preview_map_info_wind_content_description),
            modifier =
                Modifier
                    .size(16.dp),
            tint = YrColors.colorFillBase,
        )
        Text(
            text = windBO.windStrength,
            modifier = Modifier.padding(start = 8.dp),
            style = YrTheme.typography.bodyMedium,
        )
        Icon(
            painter = painterResource(MapIconRes.windDirection),
            contentDescription = windBO.directionDescription,
            modifier =
                Modifier
                    .rotate(windBO.direction.toFloat())
                    .padding(start = 4.dp),
            tint = YrColors.colorFillBase,
        )
    }
}
