/*
 * Renders one favorite location as a card whose content follows the load state of its forecast: a
 * loading or failed placeholder, or a header with the name, today's temperature, warnings and an
 * icon, above a row of up to three daily temperatures. Tapping the card body sends a
 * HistoryItemClicked action through the intent callback. Tapping the favorite icon first logs an
 * analytics event and then sends the location's own favorite-change action. FavoriteItemWeatherDay
 * draws each daily cell, and hasDrawable lets it skip a symbol icon that does not resolve. Nothing
 * is stored here; every value is read from the HistoryItem on each composition.
 */
package history.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.analytics.events.UiEvent
import app.symbols.WeatherSymbolResolver
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.ui.colors.YrColors
import app.weather.FavoriteItemHeaderBackground
import compose.DataStatus
import extensions.screenWidth
import extensions.toPx
import history.R
import history2.ForecastState
import history2.HistoryItem
import history2.LocationForecastState
import history2.SettingsAction
import history2.TemperatureInfo
import kotlin.math.roundToInt
import weather.warnings.Warnings
import yr.theme.localSnowplowTracker
import compose.Failed
import compose.Loading
import yr.theme.YrTheme

/**
 * Draws the card for one HistoryItem; isGeoLocation switches both the name suffix and the icon,
 * and every user action leaves through the intent callback as a SettingsAction.
 */
@Composable
fun FavoriteItemView(
    historyItem: HistoryItem,
    isGeoLocation: Boolean,
    intent: (SettingsAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition so the lambda-free getString call for today's temperature can use
    // it.
    val context = LocalContext.current
    // Captured by the favorite button's click lambda, so the event goes to whatever tracker the
    // composition provides.
    val analyticsTracker: AnalyticsTracker = localSnowplowTracker.current

    Card(
        modifier = modifier,
        colors =
            CardDefaults.cardColors(
                containerColor = YrColors.colorBackgroundBase,
                contentColor = YrColors.colorTextBase,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
    ) {
        // Binding the state in the subject smart-casts each branch, so the loaded branch can read
        // names, forecast and warnings directly.
        when (val locationForecast = historyItem.locationForecast) {
            is LocationForecastState.LoadInProgress -> {
                // Loading and failed placeholders use the same height and padding, so the card
                // keeps one size in both states.
                Loading(
                    modifier =
                        Modifier
                            .height(80.dp)
                            .padding(vertical = 16.dp),
                )
            }

            is LocationForecastState.LoadFailed -> {
                Failed(
                    modifier =
                        Modifier
                            .height(80.dp)
                            .padding(vertical = 16.dp),
                )
            }

            is LocationForecastState.LocationForecastLoaded -> {
                // A non-null custom name wins, e.g. customName "Home" with locationName "Oslo"
                // shows "Home".
                val locationName = locationForecast.customName ?: locationForecast.locationName
                // For the geo location the localized current_location label is appended in
                // parentheses after the chosen name.
                val displayLocationName =
                    if (isGeoLocation) "$locationName (${stringResource(R.string.current_location)})" else locationName

                // A safe cast: any forecast state other than ForecastLoaded makes all four values
                // below null, so the header falls back to the plain background, today's text is
                // empty and the day row has no cells.
                val forecast = locationForecast.forecast as? ForecastState.ForecastLoaded
                val tempToday = forecast?.temperatureToday
                val tempTomorrow = forecast?.temperatureTomorrow
                val tempInTwoDays = forecast?.temperatureInTwoDays
                val visualization = forecast?.visualization

                // Only the WeatherWarnings variant yields a list; any other variant gives null and
                // the warning view is not shown.
                val warnings = (locationForecast.warnings as? Warnings.WeatherWarnings)?.listOfWarnings

                // Shadow keeps the text readable on top of the header image
                val textStyle = YrTheme.typography.title.copy(shadow = Shadow(color = Color.Black, blurRadius = 2f))
                // One color is shared by the name, today's temperature, the warnings and the
                // current-location icon.
                val textColor = ColorPalette.instance.textColor()

                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The whole column is clickable, day row included; isFavorite is
                                // always sent as true from here.
                                dispatchForecastIntent(intent, historyItem, isGeoLocation)
                            },
                ) {
                    // The location details are drawn on top of the header background
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(Color.Black)
                                .height(75.dp),
                    ) {
                        // The header background gets pixel sizes: 40dp tall and the full screen
                        // width, each converted and rounded, e.g. 40dp at density 2.5 gives 100
                        // px.
                        if (visualization != null) {
                            FavoriteItemHeaderBackground(
                                height = 40.dp.toPx().roundToInt(),
                                width = screenWidth().toPx().roundToInt(),
                                weatherVisualizationBO = visualization,
                            )
                        } else {
                            // Without a visualization, a resource color fills the whole 75dp box
                            // instead.
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .fillMaxHeight()
                                        .background(colorResource(R.color.favorite_header_background)),
                            )
                        }

                        // Declared after the background inside the same Box, so it is drawn on top
                        // of it.
                        Row(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                        ) {
                            // A weight with fill false lets this column shrink instead of pushing
                            // the icon out, so a long name is cut off with an ellipsis on one
                            // line.
                            Column(
                                modifier = Modifier.weight(1f, fill = false),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                Text(
                                    text = displayLocationName,
                                    color = textColor,
                                    style = textStyle,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // An empty string when there is no today value; roundToInt
                                    // rounds halves up, e.g. 3.6 gives 4 and -0.5 gives 0.
                                    val tempText =
                                        tempToday?.let {
                                            context.getString(R.string.temperature_value, it.temperature.roundToInt())
                                        } ?: ""
                                    Text(
                                        text = tempText,
                                        color = textColor,
                                        style = textStyle,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                    )
                                    // Covers both a null list and an empty one.
                                    if (!warnings.isNullOrEmpty()) {
                                        WeatherWarningsView(warningsList = warnings, color = textColor)
                                    }
                                }
                            }
                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                Row {
                                    // The geo location gets a plain, non-clickable icon;
                                    // minimumInteractiveComponentSize gives it the minimum
                                    // interactive size, in line with the IconButton used in the
                                    // other branch.
                                    if (isGeoLocation) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_current_location),
                                            contentDescription = stringResource(R.string.current_location),
                                            modifier = Modifier.minimumInteractiveComponentSize(),
                                            tint = textColor,
                                        )
                                    } else {
                                        // Only non-geo locations get this button, so the geo
                                        // location cannot be changed from this card.
                                        IconButton(
                                            onClick = {
                                                trackLocationListOpen(
                                                    analyticsTracker = analyticsTracker,
                                                    onIntent = intent,
                                                    locationForecast = locationForecast,
                                                )
                                            },
                                        ) {
                                            // It has no content description and is drawn with the
                                            // default content color, not textColor.
                                            Icon(
                                                painter = painterResource(R.drawable.ic_favorite),
                                                contentDescription = null,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround,
                    ) {
                        // listOfNotNull drops missing days; with only today and tomorrow set, two
                        // cells are spread by SpaceAround, and with none the row is empty.
                        for (temperatureInfo in listOfNotNull(tempToday, tempTomorrow, tempInTwoDays)) {
                            FavoriteItemWeatherDay(temperatureInfo = temperatureInfo)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps the item's location id in a HistoryItemClicked action with isFavorite fixed to true and
 * the geo flag passed through.
 */
private fun dispatchForecastIntent(
    onIntent: (SettingsAction) -> Unit,
    historyItem: HistoryItem,
    isGeoLocation: Boolean,
) {
    onIntent(
        SettingsAction.HistoryItemClicked(
            locationId = historyItem.locationId,
            isFavorite = true,
            isGeoLocation = isGeoLocation,
        ),
    )
}

/**
 * Order matters for analytics: the RemoveFavorite event with source "location-list" is logged
 * before the location's changeFavoriteIntent is dispatched.
 */
private fun trackLocationListOpen(
    analyticsTracker: AnalyticsTracker,
    onIntent: (SettingsAction) -> Unit,
    locationForecast: LocationForecastState.LocationForecastLoaded,
) {
    analyticsTracker.trackEvent(UiEvent.RemoveFavorite("location-list"))
    onIntent(locationForecast.changeFavoriteIntent)
}

/**
 * One day cell: a title label over a symbol icon and a rounded temperature whose color depends on
 * isWarm.
 */
@Composable
private fun FavoriteItemWeatherDay(temperatureInfo: TemperatureInfo) {
    val context = LocalContext.current
    Column(
        modifier =
            Modifier
                .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = temperatureInfo.title,
            modifier =
                Modifier
                    .padding(bottom = 8.dp),
            style = YrTheme.typography.label,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon id is resolved from the symbol's enum name, and the day or night variant is
            // picked by a boolean resource.
            val iconResId =
                WeatherSymbolResolver.getIconResId(
                    temperatureInfo.symbol.name,
                    context,
                    context.resources.getBoolean(R.bool.is_night_mode),
                )
            // When the resolved id gives no drawable, the image is skipped and only the
            // temperature text is shown.
            if (hasDrawable(context, iconResId)) {
                Image(
                    painter = painterResource(iconResId),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(34.dp)
                            .padding(end = 4.dp),
                    alignment = Alignment.CenterStart,
                )
            }
            // Uses the same rounding and format string as the header temperature; isWarm picks the
            // plus color, otherwise the minus color.
            Text(
                text = stringResource(R.string.temperature_value, temperatureInfo.temperature.roundToInt()),
                color =
                    if (temperatureInfo.isWarm) {
                        YrColors.colorTextWeatherTemperaturePlus
                    } else {
                        YrColors.colorTextWeatherTemperatureMinus
                    },
                style = YrTheme.typography.body,
            )
        }
    }
}

// Whether the resource id resolves to a drawable
private fun hasDrawable(
    context: Context,
    resId: Int,
): Boolean {
    // Stays null unless the lookup returns a drawable.
    var d: Drawable? = null
    // Any exception from the lookup, such as an unknown id, is swallowed and leaves the result
    // null, so the method returns false instead of throwing.
    try {
        d = ContextCompat.getDrawable(context, resId)
    } catch (e: Exception) {
    }
    // True only when getDrawable returned a non-null drawable.
    return d != null
}
