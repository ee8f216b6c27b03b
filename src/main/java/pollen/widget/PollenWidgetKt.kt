/*
 * Draws the pollen widget. PollenWidget builds the click, refresh and config actions from the
 * setup's widget id and gives them to WidgetCommonView. On success, WidgetCommonView calls
 * PollenView with the PollenWidgetBO. PollenView shows the season-over error, or a vertically
 * centered row with PollenBadge and, if there is room, the last-updated time. PollenBadge picks
 * its colors from the severity and the dark-mode flag.
 */
package pollen.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.widget.common.WidgetBadge
import app.widget.common.WidgetCommonView
import app.widget.common.WidgetErrorView
import app.widget.common.WidgetStyle
import app.widget.common.TopBar
import app.widget.common.isDarkmode
import app.widget.common.shouldShowLastUpdated
import app.widget3.WidgetIntents
import widget.PollenWidgetBO
import widget.PollenWidgetBO.Status as PollenStatus
import widget.PollenWidgetBO.Severity
import widget.WidgetResult
import widget.WidgetSetup
import navigation.ModalType

/**
 * For NONE, shows only the display name as subtle text, using the given modifier. Every other
 * severity gets a WidgetBadge whose icon color depends on the severity and the theme.
 */
@Composable
private fun PollenBadge(
    isDarkMode: Boolean,
    status: PollenStatus.Available,
    modifier: GlanceModifier = GlanceModifier
) {
    val isNone = status.severity == Severity.NONE

    // NONE is transparent, although it is never passed on because NONE takes the text branch. HIGH
    // maps to the palette's Severe entries. For example, MODERATE in dark mode gives
    // colorGraphPollenModerateDark.
    val badgeColor =
        when (status.severity) {
            Severity.NONE -> Color.Transparent
            Severity.LOW -> if (isDarkMode) ColorPalette.colorGraphPollenLowDark else ColorPalette.colorGraphPollenLowLight
            Severity.MODERATE -> if (isDarkMode) ColorPalette.colorGraphPollenModerateDark else ColorPalette.colorGraphPollenModerateLight
            Severity.HIGH -> if (isDarkMode) ColorPalette.colorGraphPollenSevereDark else ColorPalette.colorGraphPollenSevereLight
            Severity.EXTREME -> if (isDarkMode) ColorPalette.colorGraphPollenExtremeDark else ColorPalette.colorGraphPollenExtremeLight
        }

    // Resolves to colorTextBaseLight for every severity and in both themes.
    val foreground =
        when (status.severity) {
            Severity.NONE -> if (isDarkMode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            Severity.LOW -> if (isDarkMode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            Severity.MODERATE -> if (isDarkMode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            Severity.HIGH -> if (isDarkMode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
            Severity.EXTREME -> if (isDarkMode) ColorPalette.colorTextBaseLight else ColorPalette.colorTextBaseLight
        }

    if (isNone) {
        Text(status.displayName, modifier, WidgetStyle.subtle)
    } else {
        WidgetBadge(
            highlighted = isDarkMode,
            title = status.displayName,
            iconColor = badgeColor,
            textColor = foreground
        )
    }
}

/**
 * Chooses what to show from the status type. SeasonOver shows its error through WidgetErrorView,
 * and Available shows the badge row.
 */
@Composable
private fun PollenView(pollen: PollenWidgetBO, setup: WidgetSetup) {
    // strongColor holds the current widget size from LocalSize. It only feeds
    // shouldShowLastUpdated.
    val strongColor = LocalSize.current
    // Dark mode is taken from the setup's color theme, not from the system theme.
    val isDarkMode = setup.colorTheme.isDarkmode()
    when (val pollenStatus = pollen.status) {
        is PollenStatus.SeasonOver -> {
            WidgetErrorView(pollenStatus.error, false)
        }
        is PollenStatus.Available -> {
            // The two weighted spacers above and below the row split the spare height equally,
            // which centers the row vertically.
            Column(GlanceModifier.fillMaxSize()) {
                Spacer(GlanceModifier.defaultWeight())
                Row(GlanceModifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    // The badge and the last-updated text both use defaultWeight, so they share
                    // the row width equally when both are shown.
                    PollenBadge(
                        isDarkMode = isDarkMode,
                        status = pollenStatus,
                        modifier = GlanceModifier.defaultWeight(),
                    )
                    // The last-updated text is only shown when the widget size allows it.
                    if (strongColor.shouldShowLastUpdated()) {
                        Text(
                            setup.lastUpdated,
                            GlanceModifier.defaultWeight().padding(start = 4.dp),
                            WidgetStyle.subtle.copy(textAlign = TextAlign.End),
                        )
                    }
                }
                Spacer(GlanceModifier.defaultWeight())
            }
        }
    }
}

/**
 * The three actions all use setup.widgetId so they act on this widget instance. WidgetCommonView
 * decides whether successContent runs, based on the result.
 */
@Composable
fun PollenWidget(widgetResult: WidgetResult<PollenWidgetBO>) {
    val context = LocalContext.current
    val setup = widgetResult.setup
    // Opens the pollen modal for the setup's location id when the widget body is tapped.
    val featureIntent: Action =
        WidgetIntents.createFeatureIntent(setup.location.id, ModalType.PollenModal, widgetId = setup.widgetId)
    val refreshIntent: Action = WidgetIntents.createRefreshIntent(context, setup.widgetId)
    val configIntent: Action = WidgetIntents.createConfigIntent(context, setup.widgetId)
    // The top bar gets the config and refresh actions, and the same refresh action is passed as
    // refreshAction.
    WidgetCommonView(
        result = widgetResult,
        onClickAction = featureIntent,
        refreshAction = refreshIntent,
        topBarContent = {
            TopBar(widgetResult, configIntent, refreshIntent)
        },
        successContent = { pollen ->
            PollenView(pollen, setup)
        },
    )
}
