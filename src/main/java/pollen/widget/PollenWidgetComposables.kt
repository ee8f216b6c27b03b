/*
 * Holds composable lambdas for the pollen widget. One renders the live widget from Glance state,
 * and the rest render fixed sample results: no spread, low spread and an error. Each sample has a
 * host that draws it over the theme background.
 */
package pollen.widget

import androidx.compose.runtime.Composable
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import no.renrolor.yr.feature.widgets.common.WidgetPreviewMockData
import androidx.glance.GlanceModifier
import androidx.glance.LocalState
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import widget.PollenWidgetBO
import widget.WidgetError
import widget.WidgetResult
import widget.WidgetSetup

/** Composable lambdas for the pollen widget content and its previews. */
object PollenWidgetComposables {
    /**
     * Casts the current Glance state to WidgetResult<PollenWidgetBO>. This relies on the state
     * being the type that PollenWidgetStateDefinition stores.
     */
    val widgetPreview =
        @Composable {
            PollenWidget(
                LocalState.current as WidgetResult<PollenWidgetBO>,
            )
        }

    /**
     * Sample of a Success result with NONE severity. PollenBadge draws this as plain subtle text,
     * not as a badge. It also overrides the transparency from the mock setup.
     */
    private val noSpreadPreview =
        @Composable {
            val pollenStatus =
                PollenWidgetBO.Status.Available(
                    displayName = "Ingen spredning ventet",
                    severity = PollenWidgetBO.Severity.NONE,
                )
            val locationName = "Gress"
            PollenWidget(
                WidgetResult.Success(
                    setup = WidgetPreviewMockData.mockWidgetState.copy(
                        title = locationName,
                        transparency = WidgetSetup.Transparency(100, false),
                    ),
                    data = PollenWidgetBO(
                        status = pollenStatus,
                    ),
                ),
            )
        }

    /**
     * Fills the whole area with the theme background color so the sample is drawn on a solid
     * surface.
     */
    private val noSpreadPreviewHost =
        @Composable {
            Box(GlanceModifier.fillMaxSize().background(ColorPalette.backgroundColor())) {
                noSpreadPreview()
            }
        }
    /**
     * Sample of a Success result with LOW severity. It keeps the mock setup's own transparency, so
     * PollenBadge draws a colored badge.
     */
    private val lowSpreadPreview =
        @Composable {
            val pollenStatus =
                PollenWidgetBO.Status.Available(
                    displayName = "Beskjeden",
                    severity = PollenWidgetBO.Severity.LOW,
                )
            val locationName = "Gress"
            PollenWidget(
                WidgetResult.Success(
                    setup = WidgetPreviewMockData.mockWidgetState.copy(
                        title = locationName,
                    ),
                    data = PollenWidgetBO(
                        status = pollenStatus,
                    ),
                ),
            )
        }

    private val lowSpreadPreviewHost =
        @Composable {
            Box(GlanceModifier.fillMaxSize().background(ColorPalette.backgroundColor())) {
                lowSpreadPreview()
            }
        }

    /**
     * Sample of an Error result that carries a GenericError message. WidgetCommonView is left to
     * choose how the error is shown.
     */
    private val noDataPreview =
        @Composable {
            PollenWidget(
                WidgetResult.Error(
                    setup = WidgetPreviewMockData.mockWidgetState,
                    error = WidgetError.GenericError("Vi har dessverre ikke pollenvarsel for dette området"),
                    false,
                ),
            )
        }

    private val noDataPreviewHost =
        @Composable {
            Box(GlanceModifier.fillMaxSize().background(ColorPalette.backgroundColor())) {
                noDataPreview()
            }
        }
}
