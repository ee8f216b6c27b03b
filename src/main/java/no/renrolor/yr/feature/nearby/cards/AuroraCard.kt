/*
 * Renders the aurora card on the nearby screen from an AuroraBOModel. While loading or after a
 * failure it shows a placeholder of fixed height; otherwise it shows a clickable card that
 * summarises the first forecast interval. On success, that interval's condition picks both the
 * badge colour and the badge's level text, and its long label appears under the title. Inside the
 * ConstraintLayout, the description text reports its measured size into remembered state. That
 * state then sets the width of the activity badge in the top-right corner, so the badge is laid
 * out again once the measurement arrives.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.aurora.AuroraInterval
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@Composable
fun AuroraCard(auroraBOModel: AuroraBOModel, intent: (NearbyIntent.NearbyShowModal) -> Unit) {
    when (auroraBOModel) {
        // Loading and failure use the same 118 dp height as the success card below.
        AuroraBOModel.Loading -> {
            Loading(modifier = Modifier.height(118.dp))
        }

        AuroraBOModel.AuroraFailed -> {
            Failed(modifier = Modifier.height(118.dp))
        }

        is AuroraBOModel.AuroraSuccess -> {
            // first() throws NoSuchElementException when intervals is empty, so a success model
            // must carry at least one interval.
            val firstInterval = auroraBOModel.intervals.first()
            // The condition picks the badge colour, for example LowActivity gives
            // themeAuroraTurquoise. The same branches later pick the badge text, so the two stay
            // in step.
            val activityColor =
                when (firstInterval.condition) {
                    is AuroraInterval.Condition.NoActivity -> YrTheme.colors.themeGreyBadge
                    is AuroraInterval.Condition.LowActivity -> YrTheme.colors.themeAuroraTurquoise
                    is AuroraInterval.Condition.HighActivity -> YrTheme.colors.themeAuroraViolet
                }

            // Clicking sends a NearbyShowModal intent that wraps the whole success model in
            // AuroraNearbyData, not just the first interval, so the caller receives every
            // interval.
            Card(
                onClick = {
                    intent(NearbyIntent.NearbyShowModal(AuroraNearbyData(auroraBOModel)))
                },
                colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
                shape = RoundedCornerShape(8.dp),
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .height(118.dp),
            ) {
                ConstraintLayout(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                    // Three references anchor the left column; the badge column takes its own
                    // reference from createRef() further down.
                    val (title, timeOfDay, card) = createRefs()
                    val density = LocalDensity.current
                    // Starts at DpSize.Zero, so the badge has zero width until the description
                    // text has been measured. remember keeps the value across recompositions. Only
                    // the width component is read later.
                    var widthOfText by remember { mutableStateOf(DpSize.Zero) }

                    // The title row is pinned to the parent's top-start corner.
                    Column(Modifier.constrainAs(title) { start.linkTo(parent.start); top.linkTo(parent.top) }) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.nearby_aurora_title),
                                style = YrTheme.typography.titleLarge,
                                fontWeight = FontWeight.W600,
                            )

                            Icon(
                                modifier = Modifier.padding(start = 4.dp).size(12.dp),
                                painter = painterResource(R.drawable.arrow_right),
                                contentDescription = null,
                                tint = Color(0xFF000000),
                            )
                        }
                    }
                    // Sits 8 dp below the title's bottom edge and is aligned to the parent's
                    // start.
                    Column(Modifier.constrainAs(timeOfDay) { top.linkTo(title.bottom, margin = 8.dp); start.linkTo(parent.start) }) {
                        // Shows the long form of the first interval's label; let only gives it a
                        // name for the Text.
                        firstInterval.label.long.let {
                            Text(
                                text = it,
                                style = YrTheme.typography.titleLarge,
                                fontWeight = FontWeight.W600,
                            )
                        }
                    }

                    // The measured size of this text is used as the width of the activity badge.
                    Box(
                        Modifier.constrainAs(card) { top.linkTo(timeOfDay.bottom); start.linkTo(parent.start) }
                            .onSizeChanged {
                                // Converts the measured pixel size to dp with the current density,
                                // for example 300 px at density 2.0 becomes 150 dp. Writing this
                                // state causes a recomposition that resizes the badge.
                                widthOfText = with(density) { DpSize(it.width.toDp(), it.height.toDp()) }
                            },
                    ) {
                        Text(
                            text = stringResource(R.string.nearby_aurora_description),
                            style = YrTheme.typography.labelSmall,
                        )
                    }

                    // Pinned to the parent's top-end corner, independently of the left-hand
                    // column.
                    Column(Modifier.constrainAs(createRef()) { end.linkTo(parent.end); top.linkTo(parent.top) }) {
                        // Width comes from the measured description text and height is fixed at 32
                        // dp. Clipping comes before background so that the fill follows the 20 dp
                        // rounded shape.
                        Row(
                            modifier =
                                Modifier.width(widthOfText.width)
                                    .height(32.dp)
                                    .clip(
                                        RoundedCornerShape(20.dp),
                                    )
                                    .background(activityColor),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Together with the weighted spacer at the end of the row, this
                            // centres both texts horizontally inside the badge.
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = stringResource(R.string.nearby_aurora_activity),
                                style = YrTheme.typography.labelSmall,
                                fontWeight = FontWeight.W500,
                                color = YrTheme.colors.onInverseSurface,
                            )
                            // padding(4.dp) on an empty Spacer adds 4 dp on each side, giving an 8
                            // dp gap between the two texts.
                            Spacer(modifier = Modifier.padding(4.dp))
                            // Each condition maps to a fixed level word, chosen from the same
                            // condition as the badge colour.
                            Text(
                                text =
                                    when (firstInterval.condition) {
                                        is AuroraInterval.Condition.NoActivity -> "Ingen"
                                        is AuroraInterval.Condition.LowActivity -> "Lav"
                                        is AuroraInterval.Condition.HighActivity -> "Høy"
                                    },
                                style = YrTheme.typography.labelSmall,
                                fontWeight = FontWeight.W600,
                                color = YrTheme.colors.onInverseSurface,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewCard() {
    YrComposableTheme {
    }
}
