/*
 * Draws a tide card inside a ConstraintLayout scope with four texts: the zone name, a
 * next-24-hours label, and the first tide entry's time and value. When invoked with a composer and
 * change flags, it either skips or resets the scope, creates four references and constrains each
 * text. The time is placed against the zone name and the value against the summary. Afterwards it
 * compares the scope's helpers hash and calls onHelpersChanged if it moved.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

class TideCardConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val tide: TideBOModel
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when {
            // Infix and/xor bind tighter than !=, so this tests ((changed and 0b1011) xor 0b10) !=
            // 0; for changed = 2 that gives 0, and the body is then skipped only while the
            // composer is skipping.
            changed and 0b1011 xor 0b10 != 0 || !composer.skipping -> {
                // The hash is read before reset so it can be compared with the value after this
                // pass.
                val helpersHashCode = scope.helpersHashCode

                // Reset the scope before the references are created again
                scope.reset()

                // Create references for the composable to constrain
                val (tideZoneName,
                    tideTime,
                    tideValue,
                    tideSummary) = scope.createRefs()

                Text(
                    (tide as TideBOModel.TideWrapperBO).tideForecast?.zoneName ?: "",
                    with(scope) { Modifier.constrainAs(tideZoneName, tideZoneNameConstraint()) },
                    textAlign = TextAlign.Start,
                    style = YrTheme.typography.h4
                )

                Text(
                    text = stringResource(id = R.string.show_next_24_hours),
                    modifier = with(scope) { Modifier.constrainAs(tideSummary, tideSummaryConstraint()) },
                    style = YrTheme.typography.text5,
                    color = YrTheme.colors.themeBlue,
                    textAlign = TextAlign.End
                )

                Text(
                    (tide as TideBOModel.TideWrapperBO).tideForecast?.tides?.getOrNull(0)?.timeLabel ?: "",
                    with(scope) {
                        Modifier.constrainAs(
                            tideTime,
                            tideTimeLabelConstraint(tideZoneName)
                        )
                    },
                    textAlign = TextAlign.Start,
                    style = YrTheme.typography.text5
                )

                Text(
                    (tide as TideBOModel.TideWrapperBO).tideForecast?.tides?.getOrNull(0)?.value ?: "",
                    with(scope) { Modifier.constrainAs(tideValue, tideValueConstraint(tideSummary)) },
                    textAlign = TextAlign.End,
                    style = YrTheme.typography.text4
                )

                // Re-trigger measurement if the helpers changed during this pass
                if (scope.helpersHashCode != helpersHashCode) {
                    // Lets the caller measure again with the changed helpers.
                    onHelpersChanged()
                }
            }
            else -> composer.skipToGroupEnd()
        }
    }
}
