/*
 * Holds ready-made composable lambdas for the multiple-choice bottom sheet. Each one is stored in
 * a field, so callers reuse a single instance instead of building a new lambda on every
 * recomposition. Two of the lambdas draw the localized "ok" label inside a row, such as a button's
 * content. The third draws a complete MultipleChoiceBottomSheet from fixed sample data, with
 * handlers that do nothing. Nothing here reads shared state, and the fields can be used in any
 * order.
 */
package no.renrolor.yr.feature.settings.multiplechoice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsMultipleChoiceBottomSheetKt {
    // region Lambdas
    @JvmField
    val lambda1: @Composable (RowScope.() -> Unit) =
        {
            Text(
                stringResource(R.string.ok),
                style = YrTheme.typography.text4,
            )
        }

    /**
     * Has the same body as lambda1: the localized "ok" string in text4 typography, with a RowScope
     * receiver. Either field can be passed where row content is expected.
     */
    @JvmField
    val lambda2: @Composable (RowScope.() -> Unit) =
        {
            Text(
                stringResource(R.string.ok),
                style = YrTheme.typography.text4,
            )
        }

    /**
     * Takes no receiver and no parameters, so it can be called directly as a self-contained
     * composable. It renders the sheet already in its loaded state, never in a loading or error
     * state.
     */
    @JvmField
    @Suppress("ktlint:standard:function-naming")
    val lambda3: @Composable () -> Unit =
        @Composable {
            // The sample gives a DataSuccess result with Single selection type, and its items
            // cover each kind the sheet has to lay out. These are a subtitle, an info box, a
            // disabled choice, a default choice, a sub-header, a selected choice and a plain
            // choice with no icon. The intent listener and onDismiss ignore their input, so taps
            // change nothing.
            MultipleChoiceBottomSheet(
                multipleChoiceBOResult =
                    DataResult.Success.DataSuccess(
                        MultipleChoiceBO(
                            title = "Tittel",
                            items =
                                listOf(
                                    MultipleChoiceBO.Item.Subtitle(subtitle = "Velg hvilket sted som skal vises når du åpner appen"),
                                    MultipleChoiceBO.Item.InfoBox(
                                        info = "Posisjonsbasert værvarsel må være aktivert for å kunne velge \"Din posisjon\"",
                                    ),
                                    MultipleChoiceBO.Item.Choice(
                                        title = "Din posisjon",
                                        iconTypes = MultipleChoiceBO.IconTypes.CurrentLocation,
                                        enabled = false,
                                        intent =
                                            MultipleChoiceIntent.SinglePick(
                                                singleChoiceType = MultipleChoiceBO.SinglePickType.StartPage,
                                                index = 0,
                                            ),
                                    ),
                                    MultipleChoiceBO.Item.Choice(
                                        title = "Sist besøkte sted",
                                        iconTypes = MultipleChoiceBO.IconTypes.CurrentLocation,
                                        intent =
                                            MultipleChoiceIntent.SinglePick(
                                                singleChoiceType = MultipleChoiceBO.SinglePickType.StartPage,
                                                index = 0,
                                            ),
                                    ),
                                    MultipleChoiceBO.Item.SubHeader(
                                        title = "Fast sted",
                                        subtitle = "Velg blant steder i \"Mine steder\"",
                                    ),
                                    MultipleChoiceBO.Item.Choice(
                                        title = "3",
                                        iconTypes = MultipleChoiceBO.IconTypes.LastLocation,
                                        selected = true,
                                        intent =
                                            MultipleChoiceIntent.SinglePick(
                                                singleChoiceType = MultipleChoiceBO.SinglePickType.StartPage,
                                                index = 0,
                                            ),
                                    ),
                                    MultipleChoiceBO.Item.Choice(
                                        title = "4",
                                        intent =
                                            MultipleChoiceIntent.SinglePick(
                                                singleChoiceType = MultipleChoiceBO.SinglePickType.StartPage,
                                                index = 0,
                                            ),
                                    ),
                                ),
                            type = MultipleChoiceBO.SelectionTypes.Single,
                        ),
                    ),
                intentListener = { _ -> },
                onDismiss = {},
            )
        }
    // endregion
}
