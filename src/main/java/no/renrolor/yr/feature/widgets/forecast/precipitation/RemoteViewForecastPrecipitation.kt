/*
 * Fills the precipitation widget's RemoteViews from a WidgetPrecipitation object, with graphWidth
 * and graphHeight sizing the chart. updatePrecipitation first shows the main container and binds
 * the location name, then branches on the precipitation status. NowCast draws a chart bitmap.
 * NextPrecipitation shows a status text and weather symbol, and on large widgets also a chart
 * rendered with null data. RadarIsDown and NotSupported hide the chart and call setMessage, which
 * hides the container shown at the start, so the order of these calls decides what ends up
 * visible.
 */
package no.renrolor.yr.feature.widgets.forecast.precipitation

import android.content.Context
import android.view.View
import android.widget.RemoteViews

import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetBO.WidgetPrecipitation.PrecipitationStatus
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.bindToSymbol
import no.renrolor.yr.feature.widgets.remoteview.bindToTextView
import no.renrolor.yr.feature.widgets.remoteview.renderPrecipitationChart

fun RemoteViews.updatePrecipitation(
    context: Context,
    precipitationWidgetPrecipitationBo: WidgetBO.WidgetPrecipitation,
    widgetSetup: WidgetBO.WidgetSetup,
    isLarge: Boolean,
    graphWidth: Int,
    graphHeight: Int,
    isSuperTinyHeight: Boolean,
) {
    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)

    // Shown on every update so an error layout from an earlier message status is replaced;
    // setMessage may hide it again below.
    setViewVisibility(R.id.layoutContainer, View.VISIBLE)

    bindToTextView(
        context,
        R.id.locationNameTextView,
        precipitationWidgetPrecipitationBo.locationName,
        isDarkMode,
    )

    // Only super tiny heights cap the name at one line, through a reflective setMaxLines call;
    // otherwise this code sets no line limit.
    if (isSuperTinyHeight) {
        setInt(
            R.id.locationNameTextView,
            "setMaxLines",
            1,
        )
    }

    when (val precipitationStatus = precipitationWidgetPrecipitationBo.precipitationStatus) {
        is PrecipitationStatus.NowCast -> {
            // Hides the info text and symbol that setStatusMessage shows for NextPrecipitation,
            // leaving the chart alone in the container.
            setViewVisibility(R.id.textViewPrecipitationInfo, View.GONE)
            setViewVisibility(R.id.weatherSymbolView, View.GONE)

            setViewVisibility(R.id.layoutNowcast, View.VISIBLE)

            val bitmap = renderPrecipitationChart(
                context,
                precipitationStatus.nowCast,
                isDarkMode,
                graphWidth,
                graphHeight,
                isLarge,
            )

            setImageViewBitmap(R.id.layoutNowcast, bitmap)
        }

        is PrecipitationStatus.NextPrecipitation -> {
            if (isLarge) {
                setViewVisibility(R.id.layoutNowcast, View.VISIBLE)

                // Null is passed in place of nowcast data, so the large widget still shows a chart
                // area beside the status message.
                val bitmap = renderPrecipitationChart(
                    context,
                    null,
                    isDarkMode,
                    graphWidth,
                    graphHeight,
                    isLarge,
                )

                setImageViewBitmap(R.id.layoutNowcast, bitmap)
            } else {
                setViewVisibility(R.id.layoutNowcast, View.GONE)
            }

            setStatusMessage(context, precipitationStatus.status, isDarkMode)
            bindToSymbol(context, R.id.weatherSymbolView, precipitationStatus.symbol, isDarkMode)
            // A colour of 0 is fully transparent, so under setColorFilter's default SRC_ATOP mode
            // the symbol's own colours show unchanged.
            setInt(R.id.weatherSymbolView, "setColorFilter", 0)
        }

        is PrecipitationStatus.RadarIsDown -> {
            setViewVisibility(R.id.layoutNowcast, View.GONE)

            setMessage(context, precipitationStatus.message, isDarkMode)
        }

        is PrecipitationStatus.NotSupported -> {
            setViewVisibility(R.id.layoutNowcast, View.GONE)

            setMessage(context, precipitationStatus.message, isDarkMode)
        }
    }
}

/**
 * Hides both the main container and layoutPollen before showing the error text. Callers hide
 * layoutNowcast themselves before calling this.
 */
private fun RemoteViews.setMessage(context: Context, message: String, isDarkMode: Boolean) {
    setViewVisibility(R.id.layoutContainer, View.GONE)

    setViewVisibility(R.id.layoutPollen, View.GONE)

    setViewVisibility(R.id.textViewError, View.VISIBLE)

    bindToTextView(context, R.id.textViewError, message, isDarkMode)
}

/**
 * Shows the info text and the symbol view together. The symbol's image is bound separately by the
 * caller after this call.
 */
private fun RemoteViews.setStatusMessage(
    context: Context,
    statusMessage: String,
    isDarkMode: Boolean,
) {
    setViewVisibility(R.id.textViewPrecipitationInfo, View.VISIBLE)
    setViewVisibility(R.id.weatherSymbolView, View.VISIBLE)

    bindToTextView(context, R.id.textViewPrecipitationInfo, statusMessage, isDarkMode)
}
