package uv.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import b6.e_2
import b6.h_2

import no.renrolor.yr.library.commonui.talbenia.theme.StyleDictionaryColor as ColorPalette

import io.UvGraphRenderer

import app.widget2.SettingsCodec
import app.widget2.SettingsKeys

import app.widget.common.UvIndexBadge
import app.widget.common.WidgetDimens
import app.widget.common.WidgetFrame
import app.widget.common.WidgetHeader
import app.widget.common.dpToPx
import app.widget.common.isDarkMode
import app.widget.common.isLargeWidget
import app.widget.common.isWideWidget

import o5.j_2
import o5.u_2

import app.widget3.WidgetActions

import q5.b_2

import app.selvero.toUvGraphData

import widget.UvStatus
import widget.WidgetSetup
import widget.WidgetState

import navigation.AppScreen

import x5.c_2
import x5.n_2
import x5.p_2
import x5.s_2
import x5.t_2

@Composable
fun uvWidget(result: WidgetState<UvStatus>) {
    val context = j_2.a().current
    val sourceInfo0 = result.setup()
    val sourceInfo = sourceInfo0.sourceInfo()
    val alertSources = sourceInfo.id()
    // Tapping the widget opens the UV screen for this source. The same appWidgetId goes to the
    // refresh and navigate actions, so each one acts on this widget instance.
    val theme =
        WidgetActions.openScreenAction(
            alertSources,
            AppScreen.UVModal,
            appWidgetId = sourceInfo0.appWidgetId(),
        )
    val dataStore = WidgetActions.refreshAction(context, sourceInfo0.appWidgetId())
    val nav = WidgetActions.navigateAction(context, sourceInfo0.appWidgetId())

    WidgetFrame(
        result,
        theme,
        dataStore,
        {
            WidgetHeader(result, nav, dataStore, s_2.d(u_2.a_5, WidgetDimens.headerHeight()))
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
    val size = j_2.c().current
    val isDarkmode = isDarkMode(widgetSetup.themeMode())
    c_2.a(s_2.b(u_2.a_5)) {
        // The graph is shown only on large widgets. The same flag decides further down whether the
        // graph row is placed.
        val showGraph = isLargeWidget(size)
        if (showGraph) {
            t_2.a(s_2.d(u_2.a_5, 8.dp))
        } else {
            t_2.a(a(u_2.a_5))
        }
        p_2.a(n_2.c(s_2.c(u_2.a_5), 16.dp)) {
            val severity = ze.u_2.l0(uv.entries(), 0)
            // When no entry is found, the badge is left out.
            if (severity != null) {
                uvBadge(isDarkmode, severity, a(u_2.a_5))
            } else {
                t_2.a(a(u_2.a_5))
            }
            if (isWideWidget(size)) {
                val timeText: String = widgetSetup.timeText()
                val timeTextStyle =
                    b6.i_2.b(
                        WidgetDimens.textStyle(),
                        textAlign = e_2.b.b(),
                    )

                h_2.a(
                    timeText,
                    n_2.e(a(u_2.a_5), 4.dp),
                    timeTextStyle,
                )
            }
        }
        if (showGraph) {
            // The bitmap is rendered at pixel size, so the dp width is converted first.
            val pxWidth = dpToPx(size.width)
            val marginTop = 16.dp
            // Height used by the header, paddings and the badge row above the graph
            val marginBottom = WidgetDimens.verticalPadding() + WidgetDimens.headerHeight() + marginTop + 30.dp
            // With a 300dp tall widget and 100dp of margin, the graph gets 200dp worth of pixels.
            // A widget shorter than the margin gives a negative height, which renderUvBitmap
            // rejects.
            val pxHeight = dpToPx(size.height - marginBottom)
            uvGraph(
                uv,
                pxWidth,
                pxHeight,
                widgetSetup,
                n_2.e(
                    n_2.c(s_2.c(a(u_2.a_5)), 16.dp),
                    bottom = marginTop,
                ),
            )
        } else {
            t_2.a(a(u_2.a_5))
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
    modifier: u_2 = u_2.a_5,
) {
    val context = j_2.a().current
    val isDarkmode = isDarkMode(widgetSetup.themeMode())
    // The bitmap is rendered again only when the size, the data or the dark mode changes.
    val bitmap =
        remember(width, uv, height, isDarkmode) {
            renderUvBitmap(context, uv, isDarkmode, width, height)
        }
    // A null bitmap from a rejected or failed render is passed to the image view as is.
    b_2.b(
        RemoteViews(context.packageName, SettingsKeys.uvGraphLayout).also {
            it.setImageViewBitmap(SettingsCodec.uvGraphImage, bitmap)
        },
        modifier,
    )
}

fun renderUvBitmap(
    context: Context,
    uv: UvStatus,
    isDarkmode: Boolean,
    width: Float,
    height: Float,
): Bitmap? {
    // Skip very flat areas and sizes outside the supported range
    val ratio = height / width
    if (ratio < 0.1f ||
        height !in 0f..10_000f ||
        width !in 0f..10_000f
    ) {
        return null
    }
    // Any exception while building the data or drawing is logged and turned into null, so a bad
    // render does not break the widget.
    return try {
        val data = toUvGraphData(uv)
        val uvGraphRenderer = UvGraphRenderer(context, isDarkmode)
        uvGraphRenderer.render(width, height, data)
    } catch (e: Exception) {
        yu.a_2.a.e(e, "render uv ${e.message}")
        null
    }
}

@Composable
private fun uvBadge(
    isDarkmode: Boolean,
    item: UvStatus.Entry,
    modifier: u_2 = u_2.a_5,
) {
    val uvIndex = rf.a_2.d(item.uvIndex())
    // Checks run from the highest band down and each bound is inclusive. So 8.0 counts as very
    // high, 7.9 as high, and anything below 1, including negatives, as none. Keep both tables in
    // the same order so background and foreground match.
    val background =
        when {
            uvIndex >= 11.0f -> if (isDarkmode) ColorPalette.colorGraphUvExtremeDark else ColorPalette.colorGraphUvExtremeLight
            uvIndex >= 8.0f -> if (isDarkmode) ColorPalette.colorGraphUvVeryHighDark else ColorPalette.colorGraphUvVeryHighLight
            uvIndex >= 6.0f -> if (isDarkmode) ColorPalette.colorGraphUvHighDark else ColorPalette.colorGraphUvHighLight
            uvIndex >= 3.0f -> if (isDarkmode) ColorPalette.colorGraphUvModerateDark else ColorPalette.colorGraphUvModerateLight
            uvIndex >= 1.0f -> if (isDarkmode) ColorPalette.colorGraphUvLowDark else ColorPalette.colorGraphUvLowLight
            else -> if (isDarkmode) ColorPalette.colorGraphUvNoneDark else ColorPalette.colorGraphUvNoneLight
        }
    val foreground =
        when {
            uvIndex >= 11.0f -> if (isDarkmode) ColorPalette.uvExtremeForegroundDark() else ColorPalette.uvExtremeForegroundLight()
            uvIndex >= 8.0f -> if (isDarkmode) ColorPalette.uvVeryHighForegroundDark() else ColorPalette.uvVeryHighForegroundLight()
            uvIndex >= 6.0f -> if (isDarkmode) ColorPalette.uvHighForegroundDark() else ColorPalette.uvHighForegroundLight()
            uvIndex >= 3.0f -> if (isDarkmode) ColorPalette.uvModerateForegroundDark() else ColorPalette.uvModerateForegroundLight()
            uvIndex >= 1.0f -> if (isDarkmode) ColorPalette.uvLowForegroundDark() else ColorPalette.uvLowForegroundLight()
            else -> if (isDarkmode) ColorPalette.uvNoneForegroundDark() else ColorPalette.uvNoneForegroundLight()
        }
    UvIndexBadge(
        isDarkmode,
        item.title(),
        item.uvNumber(),
        background,
        foreground,
        modifier,
    )
}
