/*
 * Renders the legend block under the aurora chart. A fixed row pairs the aurora swatch with its
 * label, and a second row shows cloud-pattern swatches driven by the four flags of the given
 * ActiveLegends. Each swatch is a 10 dp box painted with a drawable, spaced 4 dp from its
 * neighbours, and both labels use the theme's weak text color and text5 style.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.aurora.AuroraInterval
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun AuroraModalLegends(legends: AuroraInterval.ActiveLegends) {
    // Background is applied before padding, so the surface color also fills the 8 dp bottom inset
    // and the 16 dp side insets. The two rows sit 8 dp apart.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(YrTheme.colors.surface)
                .padding(bottom = 8.dp)
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // This row is unconditional: the aurora swatch and its label appear whatever the flags
        // hold.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier =
                    Modifier
                        .size(10.dp)
                        .paint(painterResource(id = R.drawable.aurora_legend)),
            )
            Text(
                text = stringResource(id = R.string.aurora_legend),
                color = YrTheme.colors.textWeak,
                style = YrTheme.typography.text5,
            )
        }
        // Swatch order is fixed as high, middle, low, then fog, and each swatch appears only when
        // its flag is true. For example, highCloud and fogCloud alone yield the light diagonal and
        // horizontal patterns side by side.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (legends.highCloud) {
                Box(
                    modifier =
                        Modifier
                            .size(10.dp)
                            .paint(painterResource(R.drawable.ic_pattern_grey_diagonal_light)),
                )
            }
            if (legends.middleCloud) {
                Box(
                    modifier =
                        Modifier
                            .size(10.dp)
                            .paint(painterResource(R.drawable.ic_pattern_grey_diagonal_medium)),
                )
            }
            if (legends.lowCloud) {
                Box(
                    modifier =
                        Modifier
                            .size(10.dp)
                            .paint(painterResource(R.drawable.ic_pattern_grey_diagonal_dark)),
                )
            }
            if (legends.fogCloud) {
                Box(
                    modifier =
                        Modifier
                            .size(10.dp)
                            .paint(painterResource(R.drawable.ic_pattern_grey_horizontal)),
                )
            }
            // The shared clouds label follows the swatches only if at least one flag is set. With
            // all four flags false the row is empty, but it is still a child of the column, so the
            // 8 dp spacing below the first row remains.
            if (legends.highCloud || legends.middleCloud || legends.lowCloud || legends.fogCloud) {
                Text(
                    text = stringResource(id = R.string.clouds_legend),
                    color = YrTheme.colors.textWeak,
                    style = YrTheme.typography.text5,
                )
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun AuroraModalLegendsPreview() {
    YrComposableTheme {
    }
}
