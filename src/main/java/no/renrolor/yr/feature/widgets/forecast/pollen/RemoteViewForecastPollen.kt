/*
 * Fills the pollen widget's RemoteViews from a WidgetPollen object. updatePollen resolves dark
 * mode from the colour theme and branches on the pollen status. A Pollen result binds the location
 * name and hands off to setPollenStatus. The other three statuses share setMessage, which hides
 * the pollen layout and shows an error text instead. setPollenStatus shows the type and level text
 * and, for each level, either hides the level background or tints it through setLevelColor and
 * pads the level text.
 */
package no.renrolor.yr.feature.widgets.forecast.pollen

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import no.renrolor.yr.domain.bo.pollen.PollenLevelsBO
import no.renrolor.yr.domain.bo.pollen.PollenStatus
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.bindToTextView

/**
 * Update the pollens small or large widget
 */
fun RemoteViews.updatePollen(
    context: Context,
    widgetPollenBo: WidgetBO.WidgetPollen,
    widgetSetup: WidgetBO.WidgetSetup,
    isLarge: Boolean,
) {

    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)

    // The when subject is bound to a val so each branch receives the smart-cast status type.
    when (val pollenStatus = widgetPollenBo.pollenStatus) {
        is PollenStatus.Pollen -> {
            bindToTextView(
                context,
                R.id.locationNameTextView,
                widgetPollenBo.locationName,
                isDarkMode,
            )

            setPollenStatus(context, pollenStatus, isDarkMode)
        }

        is PollenStatus.SeasonOver -> {
            // Message statuses do not bind locationNameTextView, so it keeps whatever text the
            // layout already holds.
            setMessage(context, pollenStatus.message, isDarkMode)
        }

        is PollenStatus.NotAvailableForLocation -> {
            setMessage(context, pollenStatus.message, isDarkMode)
        }

        is PollenStatus.PollenFetchFailed -> {
            setMessage(context, pollenStatus.message, isDarkMode)
        }
    }
}

private fun RemoteViews.setPollenStatus(
    context: Context,
    pollenStatus: PollenStatus.Pollen,
    isDarkMode: Boolean,
) {
    setViewVisibility(R.id.layoutPollen, View.VISIBLE)

    bindToTextView(context, R.id.textViewPollenType, pollenStatus.typeName, isDarkMode)

    bindToTextView(context, R.id.textViewPollenLevel, pollenStatus.level.name, isDarkMode)

    // The same padding_xxs size goes on all four sides for every tinted level, so the level text
    // sits inside the coloured background.
    val padding = context.resources.getDimensionPixelSize(R.dimen.padding_xxs)

    // The match is on the nested level value. None hides the background and clears the padding.
    // Any level not listed falls to else, which changes no views.
    when (pollenStatus.level.level) {
        PollenLevelsBO.None -> {
            setViewVisibility(R.id.imageViewLevelBackground, View.GONE)
            // Just make sure the text has no padding
            setViewPadding(R.id.textViewPollenLevel, 0, 0, 0, 0)
        }

        PollenLevelsBO.Low -> {
            // Low and Extreme pick different colours for dark and light mode, while Moderate and
            // High use one colour in both modes.
            setLevelColor(
                Color.parseColor(if (isDarkMode) "#4D5DCA0A" else "#335DCA0A"),
                isDarkMode,
            )
            setViewPadding(R.id.textViewPollenLevel, padding, padding, padding, padding)
        }

        PollenLevelsBO.Moderate -> {
            setLevelColor(Color.parseColor("#40FFE600"), isDarkMode)

            setViewPadding(R.id.textViewPollenLevel, padding, padding, padding, padding)
        }

        PollenLevelsBO.High -> {
            setLevelColor(Color.parseColor("#4DFF9D00"), isDarkMode)
            setViewPadding(R.id.textViewPollenLevel, padding, padding, padding, padding)
        }

        PollenLevelsBO.Extreme -> {
            setLevelColor(Color.parseColor(if (isDarkMode) "#4DFF2D3F" else "#33C60000"), isDarkMode)
            setViewPadding(R.id.textViewPollenLevel, padding, padding, padding, padding)
        }

        else -> Unit
    }
}

/**
 * Shows the background image, picks the dark or light drawable, then tints it. RemoteViews cannot
 * call setColorFilter directly, so setInt invokes ImageView.setColorFilter(int) by name. The
 * drawable is set before the filter is applied.
 */
private fun RemoteViews.setLevelColor(color: Int, isDarkMode: Boolean) {
    setViewVisibility(R.id.imageViewLevelBackground, View.VISIBLE)

    setImageViewResource(
        R.id.imageViewLevelBackground,
        if (isDarkMode) R.drawable.severity_background_dark else R.drawable.severity_background_light,
    )

    setInt(R.id.imageViewLevelBackground, "setColorFilter", color)
}

private fun RemoteViews.setMessage(context: Context, message: String, isDarkMode: Boolean) {
    // The pollen layout is removed with GONE so the error text can take its space.
    setViewVisibility(R.id.layoutPollen, View.GONE)

    setViewVisibility(R.id.textViewError, View.VISIBLE)

    bindToTextView(context, R.id.textViewError, message, isDarkMode)
}
