package pollen.widget

import a2.p1_2
import androidx.compose.runtime.Composable
import b6.e_2
import b6.h_2
import no.renrolor.yr.library.commonui.talbenia.theme.StyleDictionaryColor as ColorPalette
import app.widget.common.WidgetBadge
import app.widget.common.WidgetCommonView
import app.widget.common.WidgetErrorView
import app.widget.common.WidgetStyle
import app.widget.common.WidgetTopBar
import app.widget.common.isDarkmode
import app.widget.common.shouldShowLastUpdated
import o5.j_2
import o5.u_2
import p5.a_2
import app.widget3.WidgetIntents
import widget.PollenWidgetBO
import widget.PollenWidgetBO.PollenStatus
import widget.PollenWidgetBO.Severity
import widget.WidgetResult
import widget.WidgetSetup
import navigation.ModalType
import x5.c_2
import x5.n_2
import x5.p_2
import x5.s_2
import x5.t_2

@Composable
private fun PollenBadge(
    isDarkMode: Boolean,
    status: PollenStatus.AvailableStatus,
    modifier: u_2 = u_2.a
) {
    // NONE is drawn as plain subtle text, not a coloured badge.
    val isNone = status.severity == Severity.NONE

    // Because this `when` is an expression with no else branch, every Severity must be listed.
    // Adding a Severity stops compilation here and in foreground until both are extended.
    val badgeColor =
        when (status.severity) {
            Severity.NONE -> p1_2.b.g()
            Severity.LOW -> if (isDarkMode) ColorPalette.colorGraphPollenLowDark else ColorPalette.colorGraphPollenLowLight
            Severity.MODERATE -> if (isDarkMode) ColorPalette.colorGraphPollenModerateDark else ColorPalette.colorGraphPollenModerateLight
            Severity.HIGH -> if (isDarkMode) ColorPalette.colorGraphPollenSevereDark else ColorPalette.colorGraphPollenSevereLight
            Severity.EXTREME -> if (isDarkMode) ColorPalette.colorGraphPollenExtremeDark else ColorPalette.colorGraphPollenExtremeLight
        }

    val foreground =
        when (status.severity) {
            Severity.NONE -> if (isDarkMode) ColorPalette.pollenNoneForegroundDark else ColorPalette.pollenNoneForegroundLight
            Severity.LOW -> if (isDarkMode) ColorPalette.pollenLowForegroundDark else ColorPalette.pollenLowForegroundLight
            Severity.MODERATE -> if (isDarkMode) ColorPalette.pollenModerateForegroundDark else ColorPalette.pollenModerateForegroundLight
            Severity.HIGH -> if (isDarkMode) ColorPalette.pollenHighForegroundDark else ColorPalette.pollenHighForegroundLight
            Severity.EXTREME -> if (isDarkMode) ColorPalette.pollenExtremeForegroundDark else ColorPalette.pollenExtremeForegroundLight
        }

    if (isNone) {
        h_2.a(status.displayName, modifier, WidgetStyle.subtle)
    } else {
        WidgetBadge(
            isDarkMode = isDarkMode,
            text = status.displayName,
            baseColor = badgeColor,
            foreground = foreground
        )
    }
}

@Composable
private fun PollenView(pollen: PollenWidgetBO, setup: WidgetSetup) {
    // This value is read once and is only passed to shouldShowLastUpdated.
    val strongColor = j_2.c().current
    val isDarkMode = isDarkmode(setup.colorTheme)
    // Binding the subject smart-casts pollenStatus, so the AvailableStatus branch can pass it
    // straight to PollenBadge.
    when (val pollenStatus = pollen.status) {
        is PollenStatus.SeasonOverStatus -> {
            // When the season is over, the error view replaces the badge and the last-updated
            // text.
            WidgetErrorView.showError(pollenStatus.error, false)
        }
        is PollenStatus.AvailableStatus -> {
            c_2.a(s_2.b(u_2.a)) {
                t_2.a(a(u_2.a))
                p_2.a(n_2.c(s_2.c(u_2.a), q3.i_2.p(16f))) {
                    PollenBadge(
                        isDarkMode = isDarkMode,
                        status = pollenStatus,
                        modifier = a(u_2.a),
                    )
                    // The last-updated text is only shown when the widget size allows it.
                    if (shouldShowLastUpdated(strongColor)) {
                        h_2.a(
                            setup.lastUpdated,
                            n_2.e(a(u_2.a), q3.i_2.p(4f)),
                            WidgetStyle.subtle.b(textAlign = e_2.b.b()),
                        )
                    }
                }
                t_2.a(a(u_2.a))
            }
        }
    }
}

@Composable
fun PollenWidget(widgetResult: WidgetResult<PollenWidgetBO>) {
    val context = j_2.a().current
    // The setup is taken from both Success and Error results, so the intents are built even when
    // no pollen data loaded.
    val setup = widgetResult.widgetSetup
    // The pollen modal opens for the widget's location, and every intent is keyed by widgetId so
    // taps act on this widget instance.
    val featureIntent: a_2 =
        WidgetIntents.createFeatureIntent(setup.location.id, ModalType.PollenModal, widgetId = setup.widgetId)
    val refreshIntent: a_2 = WidgetIntents.createRefreshIntent(context, setup.widgetId)
    val configIntent: a_2 = WidgetIntents.createConfigIntent(context, setup.widgetId)
    // refreshIntent is shared by the common view and the top bar.
    WidgetCommonView.renderWidget(
        widgetResult = widgetResult,
        featureIntent = featureIntent,
        refreshIntent = refreshIntent,
        content = {
            WidgetTopBar(widgetResult, configIntent, refreshIntent)
        },
        content2 = { pollen ->
            PollenView(pollen, setup)
        },
    )
}
