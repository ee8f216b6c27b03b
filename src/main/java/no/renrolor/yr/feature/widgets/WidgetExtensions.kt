/*
 * Size and theme helpers for home screen widgets. widgetWidth and widgetHeight read the launcher's
 * dp options for a widget, pick min or max by orientation, convert to pixels and add a Samsung
 * launcher correction. The size predicates compare these pixel values against dimension resources,
 * and isWidgetDarkMode resolves a widget's colour theme to a boolean.
 */
package no.renrolor.yr.feature.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import kotlin.math.roundToInt
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.library.commonui.extensions.getLauncherPackageName

/**
 * Portrait reads the minimum width and landscape the maximum, and the dp value times density gives
 * pixels. For example, 180dp at density 2.75 is 495px, or 541.75 rounded to 542 on Samsung after
 * adding 17dp (46.75px). A missing option reads as 0.
 */
fun AppWidgetManager.widgetWidth(context: Context, appWidgetId: Int): Int {
    val maxMinLabel =
        if (context.resources.getBoolean(R.bool.isPortrait)) {
            AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
        } else {
            AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
        }
    val width =
        getAppWidgetOptions(appWidgetId).getInt(maxMinLabel) *
            context.resources.displayMetrics.density
    // On the Samsung launcher, 17dp is added to the reported size
    return if (
        context.getLauncherPackageName() == WidgetConstants.Launchers.Samsung.packageName
    ) {
        width + (17 * context.resources.displayMetrics.density)
    } else {
        width
    }.roundToInt()
}

/**
 * Mirrors widgetWidth with the orientations swapped: portrait reads the maximum height and
 * landscape the minimum.
 */
fun AppWidgetManager.widgetHeight(context: Context, appWidgetId: Int): Int {
    val maxMinLabel =
        if (context.resources.getBoolean(R.bool.isPortrait)) {
            AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
        } else {
            AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
        }
    val height =
        getAppWidgetOptions(appWidgetId).getInt(maxMinLabel) *
            context.resources.displayMetrics.density
    // On the Samsung launcher, 17dp is added to the reported size
    return if (
        context.getLauncherPackageName() == WidgetConstants.Launchers.Samsung.packageName
    ) {
        height + (17 * context.resources.displayMetrics.density)
    } else {
        height
    }.roundToInt()
}

/**
 * Unlike widgetWidth, this always uses the minimum width, skips the Samsung correction and needs a
 * strictly greater value, so a width exactly at the limit does not fit the arrow.
 */
fun AppWidgetManager.fitsWindArrow(context: Context, appWidgetId: Int): Boolean =
    (getAppWidgetOptions(appWidgetId)
        .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) *
        context.resources.displayMetrics.density).roundToInt() >
        context.resources.getDimensionPixelSize(
            R.dimen.remote_view_widget_wind_arrow_width_limit
        )

/**
 * This check and the height checks below it are inclusive, so a size exactly at the limit counts
 * as within that class.
 */
fun AppWidgetManager.isSmallWidth(context: Context, appWidgetId: Int): Boolean =
    widgetWidth(context, appWidgetId) <=
        context.resources.getDimensionPixelSize(R.dimen.remote_view_widget_small_width_limit)

fun AppWidgetManager.isMediumWidth(context: Context, appWidgetId: Int): Boolean =
    widgetWidth(context, appWidgetId) <=
        context.resources.getDimensionPixelSize(R.dimen.remote_view_widget_medium_width_limit)

fun AppWidgetManager.isSmallHeight(context: Context, appWidgetId: Int): Boolean =
    widgetHeight(context, appWidgetId) <=
        context.resources.getDimensionPixelSize(R.dimen.remote_view_widget_small_height_limit)

fun AppWidgetManager.isTinyHeight(context: Context, appWidgetId: Int): Boolean =
    widgetHeight(context, appWidgetId) <=
        context.resources.getDimensionPixelSize(R.dimen.remote_view_widget_tiny_height_limit)

fun AppWidgetManager.isSuperTinyHeight(context: Context, appWidgetId: Int): Boolean =
    widgetHeight(context, appWidgetId) <=
        context.resources.getDimensionPixelSize(
            R.dimen.remote_view_widget_super_tiny_height_limit
        )

fun AppWidgetManager.isNanoHeight(context: Context, appWidgetId: Int): Boolean =
    widgetHeight(context, appWidgetId) <=
        context.resources.getDimensionPixelSize(
            R.dimen.remote_view_widget_nano_height_limit
        )

fun AppWidgetManager.isMediumHeight(context: Context, appWidgetId: Int): Boolean =
    widgetHeight(context, appWidgetId) <=
        context.resources.getDimensionPixelSize(R.dimen.remote_view_widget_medium_height_limit)

/**
 * The only lower-bound check: true when the height reaches or exceeds the limit.
 */
fun AppWidgetManager.isLargeHeight(context: Context, appWidgetId: Int): Boolean =
    widgetHeight(context, appWidgetId) >=
        context.resources.getDimensionPixelSize(R.dimen.remote_view_widget_large_height_limit)

/**
 * FollowSystem defers to the isNightMode resource for the current configuration, while Light and
 * Dark ignore it.
 */
fun Context.isWidgetDarkMode(colorThemeBO: WidgetBO.WidgetSetup.ColorTheme): Boolean =
    when (colorThemeBO) {
        WidgetBO.WidgetSetup.ColorTheme.FollowSystem ->
            resources.getBoolean(R.bool.isNightMode)
        WidgetBO.WidgetSetup.ColorTheme.Light -> false
        WidgetBO.WidgetSetup.ColorTheme.Dark -> true
    }
