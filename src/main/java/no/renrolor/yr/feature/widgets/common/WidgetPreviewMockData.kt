/*
 * Fixed sample values for widget previews. They include a location with a long name, a
 * light-themed setup with no transparency, and one each of an hourly, a period and a daily
 * forecast interval. A callback action is built around MockAction, whose empty onAction makes taps
 * do nothing. All values are created once, when the object is first accessed.
 */
package no.renrolor.yr.feature.widgets.common

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback
import widget.ForecastDayInterval
import widget.ForecastLongInterval
import widget.ForecastNowInterval
import widget.Temperature
import widget.Wind
import widget.WidgetSetup
import kotlin.random.Random

internal object WidgetPreviewMockData {

    private val mockLocation = WidgetSetup.Location(
        id = "id_1",
        name = "Ffairfach railway station and more lengthy names",
        isGeoLocation = false,
    )

    val mockWidgetState = WidgetSetup(
        1,
        transparency = WidgetSetup.Transparency(0, false),
        colorTheme = WidgetSetup.ColorTheme.Light,
        lastUpdated = "Oppdatert 09:17",
        location = mockLocation,
    )

    /**
     * Builds a run-callback action with no parameters, which resolves to MockAction.
     */
    private val mockAction = actionRunCallback<MockAction>(actionParametersOf())

    /**
     * actionRunCallback refers to this class by type, so Glance creates the instance itself.
     */
    class MockAction : ActionCallback {
        override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {}
    }

    val mockHourForecast = ForecastNowInterval(
        symbolId = "03d",
        temperature = Temperature("22°", true),
        wind = Wind.WindValues(
            direction = 108f,
            speed = 8,
            false,
        ),
    )

    val mockPeriodForecast = ForecastLongInterval(
        timeText = "13 – 18",
        symbolId = "03d",
        temperature = Temperature("6°", true),
        isToday = true,
    )

    val mockDayForecast = ForecastDayInterval(
        Random.nextInt(0, 356),
        title = "Søndag",
        maxTemp = Temperature("7°", true),
        minTemp = Temperature("6°", true),
        symbolIds = listOf("04", "09", "09", "09"),
    )
}
