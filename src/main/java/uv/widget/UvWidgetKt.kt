/*
 * Builds the UV index app widget with Glance: a badge for the current UV level, an optional
 * last-updated time and, on large enough widgets, a drawn UV graph. uvWidget derives the modal,
 * refresh and config intents from the setup's location id and widget id and passes them to
 * WidgetCommonView, whose content lambda hands the loaded UvStatus to uvView. uvView picks its
 * layout from LocalSize. The graph path runs uvGraph, then renderUvBitmap, which converts the data
 * with toUvGraphData and draws it off-screen. The resulting bitmap is embedded through a classic
 * RemoteViews layout.
 */
package uv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign

import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette

import io.ChartRenderer2 as UvGraphRenderer

import app.widget2.R

import app.widget.common.WidgetBadge
import app.widget.common.WidgetStyle
import app.widget.common.WidgetCommonView
import app.widget.common.TopBar
import app.widget.common.toPx
import app.widget.common.isDarkmode
import app.widget.common.shouldShowGraph
import app.widget.common.shouldShowLastUpdated


import app.widget3.WidgetIntents


import app.uvchart.toUvGraphData

import widget.UVWidgetBO as UvStatus
import widget.WidgetSetup
import widget.WidgetResult as WidgetState

import navigation.ModalType
import logging.Logger


@Composable
fun uvWidget(result: WidgetState<UvStatus>) {
    val context = LocalContext.current
    val sourceInfo0 = result.setup
    val sourceInfo = sourceInfo0.location
    val alertSources = sourceInfo.id
    // Holds the intent that opens the UV modal for this location and widget, given to
    // WidgetCommonView next to the refresh intent.
    val theme =
        WidgetIntents.createFeatureIntent(
            alertSources,
            ModalType.UVModal,
            widgetId = sourceInfo0.widgetId,
        )
    val dataStore = WidgetIntents.createRefreshIntent(context, sourceInfo0.widgetId)
    val nav = WidgetIntents.createConfigIntent(context, sourceInfo0.widgetId)

    WidgetCommonView(
        result,
        theme,
        dataStore,
        {
            // The top bar height is WidgetStyle.wideSpacing, and that same value is subtracted
            // again when the graph height is computed below.
            TopBar(result, nav, dataStore, GlanceModifier.height(WidgetStyle.wideSpacing))
        },
    ) { uvStatus ->
        uvView(uvStatus, sourceInfo0)
    }
}

@Composable
private fun uvView(
    uv: UvStatus,
    widgetSetup: WidgetSetup,
) {
    val size = LocalSize.current
    val isDarkmode = widgetSetup.colorTheme.isDarkmode()
    Column(GlanceModifier.fillMaxSize()) {
        // Computed once so the top spacer and the graph section below always agree on which layout
        // is used.
        val showGraph = size.shouldShowGraph()
        if (showGraph) {
            Spacer(GlanceModifier.height(8.dp))
        } else {
            // Without a graph this weighted spacer pairs with the weighted spacer at the bottom of
            // the column, so the badge row sits vertically centred.
            Spacer(GlanceModifier.defaultWeight())
        }
        Row(GlanceModifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            // Only the first item drives the badge; on an empty list a weighted spacer keeps the
            // timestamp pushed to the end of the row.
            val severity = uv.items.getOrNull(0)
            if (severity != null) {
                uvBadge(isDarkmode, severity, GlanceModifier.defaultWeight())
            } else {
                Spacer(GlanceModifier.defaultWeight())
            }
            if (size.shouldShowLastUpdated()) {
                val timeText: String = widgetSetup.lastUpdated
                val timeTextStyle =
                    WidgetStyle.subtle.copy(
                        textAlign = TextAlign.End,
                    )

                // Badge and timestamp both use defaultWeight, so they split the row width evenly.
                Text(
                    timeText,
                    GlanceModifier.defaultWeight().padding(start = 4.dp),
                    timeTextStyle,
                )
            }
        }
        if (showGraph) {
            // Converted to pixels because the graph is drawn into a bitmap measured in pixels.
            val pxWidth = size.width.value.toPx()
            val marginTop = 16.dp
            // Height used by the header, paddings and the badge row above the graph
            val marginBottom = WidgetStyle.smallSpacing + WidgetStyle.wideSpacing + marginTop + 30.dp
            // For example, if the margins sum to 70.dp on a 200.dp tall widget, the bitmap is
            // drawn for 130.dp worth of pixels.
            val pxHeight = (size.height - marginBottom).value.toPx()
            // The bottom padding reuses marginTop, leaving 16.dp under the graph.
            uvGraph(
                uv,
                pxWidth,
                pxHeight,
                widgetSetup,
                GlanceModifier.defaultWeight().fillMaxWidth().padding(horizontal = 16.dp).padding(
                    bottom = marginTop,
                ),
            )
        } else {
            Spacer(GlanceModifier.defaultWeight())
        }
    }
}

@SuppressLint("LocalContextResourcesRead")
@Composable
private fun uvGraph(
    uv: UvStatus,
    width: Float,
    height: Float,
    widgetSetup: WidgetSetup,
    modifier: GlanceModifier = GlanceModifier,
) {
    val context = LocalContext.current
    val isDarkmode = widgetSetup.colorTheme.isDarkmode()
    // Keyed on size, data and dark mode, so the bitmap is redrawn only when one of them changes;
    // the cached value may be null.
    val bitmap =
        remember(width, uv, height, isDarkmode) {
            renderUvBitmap(context, uv, isDarkmode, width, height)
        }
    // The bitmap is set on graph_image inside the widget_graph layout, and that view is placed
    // into the Glance tree with the given modifier.
    AndroidRemoteViews(
        RemoteViews(context.packageName, R.layout.widget_graph).also {
            it.setImageViewBitmap(R.id.graph_image, bitmap)
        },
        modifier,
    )
}

/**
 * Returns null when the size is rejected or when drawing throws; otherwise it returns whatever the
 * renderer produces.
 */
fun renderUvBitmap(
    context: Context,
    uv: UvStatus,
    isDarkmode: Boolean,
    width: Float,
    height: Float,
): Bitmap? {
    // Skip very flat areas and sizes outside the supported range
    val ratio = height / width
    // For example, width 300 and height 20 give a ratio of about 0.067, so no bitmap is drawn; a
    // negative height also gives a ratio below 0.1.
    if (ratio < 0.1f ||
        height !in 0f..10_000f ||
        width !in 0f..10_000f
    ) {
        return null
    }
    // Conversion and rendering failures are logged and turned into null, so the widget still
    // composes without a graph.
    return try {
        val data = toUvGraphData(uv)
        val uvGraphRenderer = UvGraphRenderer(context, isDarkmode)
        uvGraphRenderer.render(width, height, data)
    } catch (e: Exception) {
        Logger.e(e, "render uv ${e.message}")
        null
    }
}

@Composable
private fun uvBadge(
    isDarkmode: Boolean,
    item: UvStatus.Item,
    modifier: GlanceModifier = GlanceModifier,
) {
    val uvIndex = item.uvIndex
    // The first threshold met wins: an index of 7.5 fails the 8.0 check and passes 6.0, so it gets
    // the High colours; anything below 1.0 gets the None colours.
    val background =
        when {
            uvIndex >= 11.0f -> if (isDarkmode) ColorPalette.colorGraphUvExtremeDark else ColorPalette.colorGraphUvExtremeLight
            uvIndex >= 8.0f -> if (isDarkmode) ColorPalette.colorGraphUvVeryHighDark else ColorPalette.colorGraphUvVeryHighLight
            uvIndex >= 6.0f -> if (isDarkmode) ColorPalette.colorGraphUvHighDark else ColorPalette.colorGraphUvHighLight
            uvIndex >= 3.0f -> if (isDarkmode) ColorPalette.colorGraphUvModerateDark else ColorPalette.colorGraphUvModerateLight
            uvIndex >= 1.0f -> if (isDarkmode) ColorPalette.colorGraphUvLowDark else ColorPalette.colorGraphUvLowLight
            else -> if (isDarkmode) ColorPalette.colorGraphUvNoneDark else ColorPalette.colorGraphUvNoneLight
        }
    // Every branch yields colorTextBaseLight, so the text colour is the same for all levels and
    // both modes.
    val foreground =
        when {
            uvIndex >= 11.0f -> if (isDarkmode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            uvIndex >= 8.0f -> if (isDarkmode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            uvIndex >= 6.0f -> if (isDarkmode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            uvIndex >= 3.0f -> if (isDarkmode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            uvIndex >= 1.0f -> if (isDarkmode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            else -> if (isDarkmode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
        }
    WidgetBadge(
        isDarkmode,
        item.severityLabel,
        item.severityNumber,
        background,
        foreground,
        modifier,
    )
}
