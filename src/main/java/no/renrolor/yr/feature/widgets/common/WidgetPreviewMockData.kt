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

/**
 * Each property is built once, when the object is first accessed, and every preview then shares
 * the same values.
 */
internal object WidgetPreviewMockData {

    private val mockLocation = WidgetSetup.Location2(
        id = "id_1",
        text = "Ffairfach railway station and more lengthy names",
        isSavedLocation = true,
    )

    val mockWidgetState = WidgetSetup(
        1,
        transparency = WidgetSetup.Transparency(0, false),
        colorTheme = WidgetSetup.ColorTheme.Light,
        lastUpdated = "Oppdatert 09:17",
        location = mockLocation,
    )

    private val mockAction = actionRunCallback<MockAction>(actionParametersOf())

    class MockAction : ActionCallback {
        // Does nothing, so a tap in a preview has no effect.
        override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {}
    }

    val mockHourForecast = ForecastNowInterval(
        symbolCode = "03d",
        temperature = Temperature("22°", true),
        wind = Wind.WindValues(
            arrowRotationDegree = 108f,
            windStrengthColor = 8,
            false,
        ),
    )

    val mockPeriodForecast = ForecastLongInterval(
        periodName = "13 – 18",
        symbolCode = "03d",
        temperature = Temperature("6°", true),
        isActive = true,
    )

    val mockDayForecast = ForecastDayInterval(
        Random.nextInt(0, 356),
        dayName = "Søndag",
        maxTemperature = Temperature("7°", true),
        minTemperature = Temperature("6°", true),
        precipitationSymbols = listOf("04", "09", "09", "09"),
    )
}
