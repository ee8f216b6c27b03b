/*
 * Applies the common widget frame to a RemoteViews: background and alpha, an optional location
 * header, paddings, settings and reload icons, click targets, and the views for a loading, failed
 * or successful result. updateCommonView is the entry point and calls the private helpers in a
 * fixed order. The layoutRoot click intent is set in two places, so the error handler must run
 * after setButtonListeners to replace it. The API level decides whether the settings button or a
 * plain padding view is shown.
 */
package no.renrolor.yr.feature.widgets.remoteview

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.forecast.WidgetIntents

fun <T> RemoteViews.updateCommonView(
    context: Context,
    widgetProvider: Class<*>,
    widgetActivity: Class<*>,
    isSmallWidth: Boolean,
    showOldLocationTop: Boolean,
    widgetId: Int,
    result: WidgetResult<T>,
    openFeature: WidgetConstants.OpenFeature,
    isTinyHeight: Boolean = false
) {
    val isDarkMode = context.isWidgetDarkMode(colorThemeBO = result.widgetSetup.colorTheme)
    val transparency = result.widgetSetup.transparency
    val subTextColor = ContextCompat.getColor(context, if (isDarkMode) R.color.bluey_grey else R.color.grey)

    setBackGround(isDark = isDarkMode, transparency = transparency.value)
    if (showOldLocationTop) {
        setLocationName(result.widgetSetup.location, context, subTextColor, isDarkMode = isDarkMode)
    }
    setCommonPaddings(transparency, context, isTinyHeight)
    setSettingButtons(subTextColor)
    val location = result.widgetSetup.location
    // Without a saved location, the intents get an empty location id rather than null.
    val locationId = location?.id ?: ""
    setButtonListeners(context, widgetProvider, widgetActivity, widgetId, locationId, openFeature)

    // Error hides the content area and shows the reload icon and the message. Loading shows only
    // the spinner and leaves layoutContainer's visibility unchanged. Success hides the reload
    // icon, error and spinner and shows the content.
    if (result is WidgetResult.Error) {
        setViewVisibility(R.id.textViewLastUpdated, View.GONE)
        setViewVisibility(R.id.imageViewReload, View.VISIBLE)
        setViewVisibility(R.id.layoutContainer, View.GONE)
        setViewVisibility(R.id.progressBarLoading, View.GONE)
        // This must stay after setButtonListeners, because it replaces the layoutRoot click intent
        // set there with one suited to the error.
        setError(subTextColor, result, context, widgetActivity, widgetProvider, widgetId, locationId, openFeature)
    } else if (result is WidgetResult.Loading) {
        setViewVisibility(R.id.imageViewReload, View.GONE)
        setViewVisibility(R.id.progressBarLoading, View.VISIBLE)
        setViewVisibility(R.id.textViewError, View.GONE)
        setViewVisibility(R.id.textViewLastUpdated, View.GONE)
    } else if (result is WidgetResult.Success) {
        // setLastUpdated already sets the timestamp's visibility from isSmallWidth, and the
        // visibility call below repeats that same choice.
        setLastUpdated(subTextColor, isSmallWidth, result)
        setViewVisibility(R.id.imageViewReload, View.GONE)
        setViewVisibility(R.id.textViewError, View.GONE)
        setViewVisibility(R.id.textViewLastUpdated, if (isSmallWidth) View.GONE else View.VISIBLE)
        setViewVisibility(R.id.progressBarLoading, View.GONE)
        setViewVisibility(R.id.layoutContainer, View.VISIBLE)
    }
}

/**
 * With padding on, the top-start corner gets start and top padding, the container gets padding on
 * every side except the top (and the bottom too on tiny heights), and layoutPaddingSetting is
 * shown. With padding off, only a small start padding on the top-start corner remains.
 */
private fun RemoteViews.setCommonPaddings(transparency: WidgetBO.WidgetSetup.Transparency, context: Context, isTinyHeight: Boolean) {
    if (transparency.showPadding) {
        val padding = context.resources.getDimensionPixelOffset(R.dimen.remote_view_widget_padding)
        setViewPadding(R.id.layoutTopStart, padding, padding, 0, 0)
        setViewPadding(R.id.layoutContainer, padding, 0, padding, if (isTinyHeight) 0 else padding)
        setViewPadding(R.id.layoutTopEnd, 0, padding, 0, 0)
        setViewPadding(R.id.layoutTopStart, padding, padding, 0, 0)
        setViewVisibility(R.id.layoutPaddingSetting, View.VISIBLE)
    } else {
        setViewPadding(
            R.id.layoutTopStart,
            context.resources.getDimensionPixelOffset(R.dimen.remote_view_widget_padding_small),
            0,
            0,
            0
        )
        setViewPadding(R.id.layoutContainer, 0, 0, 0, 0)
        setViewPadding(R.id.layoutTopEnd, 0, 0, 0, 0)
        setViewPadding(
            R.id.layoutTopStart,
            context.resources.getDimensionPixelOffset(R.dimen.remote_view_widget_padding_small),
            0,
            0,
            0
        )
        setViewVisibility(R.id.layoutPaddingSetting, View.GONE)
    }
    // From API 31 the settings button is hidden
    if (android.os.Build.VERSION.SDK_INT >= 31) {
        // On API 31 and up, layoutPaddingNoSetting takes the place of layoutPaddingSetting as the
        // padding view and is shown only when padding is on; below 31, setSettingButtons hides it
        // instead.
        setViewVisibility(R.id.imageViewSetting, View.GONE)
        setViewVisibility(R.id.layoutSettingClickArea, View.GONE)
        setViewVisibility(
            R.id.layoutPaddingNoSetting,
            if (transparency.showPadding) View.VISIBLE else View.GONE
        )
        setViewVisibility(R.id.layoutPaddingSetting, View.GONE)
        if (!transparency.showPadding) {
            // This is a 3dp start padding in pixels, truncated: at density 2.75 it is 8.25, so
            // 8px.
            val padding = (context.resources.displayMetrics.density * 3f).toInt()
            setViewPadding(R.id.layoutTopStart, padding, 0, 0, 0)
        }
    }
}

private fun <T> RemoteViews.setLastUpdated(
    subTextColor: Int,
    isSmallWidth: Boolean,
    result: WidgetResult<T>
) {
    // Narrow widgets hide the timestamp; otherwise it gets the sub-text color and the text from
    // the setup.
    if (isSmallWidth) {
        setViewVisibility(R.id.textViewLastUpdated, View.GONE)
    } else {
        setTextColor(R.id.textViewLastUpdated, subTextColor)
        setTextViewText(R.id.textViewLastUpdated, result.widgetSetup.lastUpdated)
        setViewVisibility(R.id.textViewLastUpdated, View.VISIBLE)
    }
}

private fun RemoteViews.setLocationName(
    location: WidgetBO.WidgetSetup.Location?,
    context: Context,
    subTextColor: Int,
    isDarkMode: Boolean
) {
    // A null location hides both the name and the GPS icon. An empty name keeps the view visible
    // but leaves whatever text it held before. The GPS icon shows only for geolocated places and
    // is tinted with the sub-text color.
    if (location != null) {
        setViewVisibility(R.id.textViewLocationName, View.VISIBLE)
        if (location.name.isNotEmpty()) {
            bindToTextView(
                context = context,
                textViewId = R.id.textViewLocationName,
                text = location.name,
                isDarkMode = isDarkMode
            )
        }
        setViewVisibility(R.id.imageViewGps, if (location.isGeoLocation) View.VISIBLE else View.GONE)
        setInt(R.id.imageViewGps, "setColorFilter", subTextColor)
    } else {
        setViewVisibility(R.id.textViewLocationName, View.GONE)
        setViewVisibility(R.id.imageViewGps, View.GONE)
    }
}

private fun RemoteViews.setError(
    subTextColor: Int,
    result: WidgetResult.Error,
    context: Context,
    widgetActivity: Class<*>,
    widgetProvider: Class<*>,
    widgetId: Int,
    locationId: String,
    openFeature: WidgetConstants.OpenFeature
) {
    setViewVisibility(R.id.textViewError, View.VISIBLE)
    setTextColor(R.id.textViewError, subTextColor)
    setTextViewText(R.id.textViewError, result.message)
    // Permission errors open the permission flow, and a missing location service opens the app
    // like a normal widget tap. Any other error makes a tap on the whole widget request a refresh.
    when (result) {
        is WidgetResult.Error.MissingLocationPermission,
        is WidgetResult.Error.MissingBackgroundLocationPermission -> {
            setOnClickPendingIntent(R.id.layoutRoot, WidgetIntents.getPermissionErrorIntent(context, widgetId, locationId))
        }

        is WidgetResult.Error.MissingLocationService -> {
            setOnClickPendingIntent(
                R.id.layoutRoot, WidgetIntents.getWidgetClickIntent(
                    context = context,
                    widgetActivity = widgetActivity,
                    widgetId = widgetId,
                    locationId = locationId,
                    openFeature = openFeature
                )
            )
        }

        else -> {
            setOnClickPendingIntent(R.id.layoutRoot, WidgetIntents.getRefreshPendingIntent(context, widgetProvider, widgetId))
        }
    }
}

private fun RemoteViews.setButtonListeners(
    context: Context,
    widgetProvider: Class<*>,
    widgetActivity: Class<*>,
    widgetId: Int,
    locationId: String,
    openFeature: WidgetConstants.OpenFeature
) {
    // The settings click area and the padding view open the same settings intent, so either one
    // works as the settings target.
    setOnClickPendingIntent(R.id.layoutWidgetTopBarRefresh, WidgetIntents.getRefreshPendingIntent(context, widgetProvider, widgetId))
    setOnClickPendingIntent(R.id.layoutSettingClickArea, WidgetIntents.getWidgetSettingsPendingIntent(context, widgetId))
    setOnClickPendingIntent(R.id.layoutPaddingSetting, WidgetIntents.getWidgetSettingsPendingIntent(context, widgetId))
    setOnClickPendingIntent(
        R.id.layoutWidgetTopBarGoToApp, WidgetIntents.getWidgetClickIntent(
            context = context,
            widgetActivity = widgetActivity,
            widgetId = widgetId,
            locationId = locationId,
            openFeature = openFeature
        )
    )

    // Forecast taps open the widget activity, while any other feature uses the open-feature
    // intent, which takes no activity class.
    val widgetCommonClickIntent = when (openFeature) {
        WidgetConstants.OpenFeature.Forecast -> {
            WidgetIntents.getWidgetClickIntent(
                context = context,
                widgetActivity = widgetActivity,
                widgetId = widgetId,
                locationId = locationId,
                openFeature = openFeature
            )
        }

        else -> {
            WidgetIntents.getWidgetOpenFeatureClickIntent(
                context = context,
                widgetId = widgetId,
                locationId = locationId,
                openFeature = openFeature
            )
        }
    }
    setOnClickPendingIntent(R.id.layoutRoot, widgetCommonClickIntent)
}

private fun RemoteViews.setSettingButtons(subTextColor: Int) {
    if (android.os.Build.VERSION.SDK_INT < 31) {
        setViewVisibility(R.id.layoutPaddingNoSetting, View.GONE)
        setImageViewResource(R.id.imageViewSetting, R.drawable.icon_settings_black)
        setInt(R.id.imageViewSetting, "setColorFilter", subTextColor)
    }
    setImageViewResource(R.id.imageViewReload, R.drawable.icon_reload)
    setInt(R.id.imageViewReload, "setColorFilter", subTextColor)
}

/**
 * Picks the dark or light background image, then converts transparency to alpha with integer math.
 * For example, 40 gives 255 - 10200/100 = 153, 0 gives a fully opaque 255, and 100 gives 0.
 */
private fun RemoteViews.setBackGround(isDark: Boolean, transparency: Int) {
    setInt(
        R.id.imageViewBackground, "setImageResource",
        if (isDark) R.drawable.widget_background_dark else R.drawable.widget_background_light
    )
    // Transparency is a percentage; convert it to an alpha value in 0..255
    val normalisedTransparency = (255 - ((transparency * 255) / 100))
    setInt(R.id.imageViewBackground, "setAlpha", normalisedTransparency)
}
