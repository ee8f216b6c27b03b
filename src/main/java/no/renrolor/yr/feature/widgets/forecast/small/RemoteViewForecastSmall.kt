/*
 * Draws the small forecast widget by passing its long intervals to the shared addIntervals
 * renderer, together with a dark-mode flag resolved from the setup's color theme, the setup's
 * transparency and the nano-height flag.
 */
package no.renrolor.yr.feature.widgets.forecast.small

import android.content.Context
import android.widget.RemoteViews
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.addIntervals

fun RemoteViews.updateSmallWidget(
    context: Context,
    forecastWidgetBo: WidgetBO.WidgetSmall,
    widgetSetup: WidgetBO.WidgetSetup,
    isNanoHeight: Boolean,
) {

    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)

    addIntervals(
        intervals = forecastWidgetBo.longIntervals,
        context = context,
        isDarkMode = isDarkMode,
        transparency = widgetSetup.transparency,
        isNanoHeight = isNanoHeight,
    )
}
