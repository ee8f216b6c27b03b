/*
 * Renders the UV index card on the nearby screen from a UVIndexBO. The card shows a loading
 * placeholder, nothing, or a clickable card, depending on which case it receives. The full card
 * lays out the peak UV level, a round marker sized from that level's text, the peak time, a "show
 * me" label and a native UvChartView chart, using ConstraintLayout references. Clicking the card
 * sends the current data back through the intent callback as a modal request. A preview renders
 * the card with a single sample interval.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import no.renrolor.yr.chart.nativeview.uv.UvChartView
import no.renrolor.yr.chart.nativeview.uv.data.UvChartData
import no.renrolor.yr.chart.nativeview.uv.data.toChartData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.uvIndex.UVLink
import no.renrolor.yr.domain.bo.uvIndex.UvInterval
import no.renrolor.yr.feature.nearby.R.string as strings
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.toHexColor
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Draws nothing of its own outside the when, so the card's height depends on the case: 48dp for
 * Loading, none for NoUV and a fixed 118dp for UVBO.
 */
@Composable
fun UVCard(uv: UVIndexBO, intent: (NearbyIntent.NearbyShowModal) -> Unit) {
    when (uv) {
        UVIndexBO.Loading -> {
            Loading(modifier = Modifier.height(48.dp))
        }
        // This branch emits no composable, so the card takes up no space in the parent layout.
        UVIndexBO.NoUV -> {
            // No UV
        }
        is UVIndexBO.UVBO -> {
            // On click, the whole UVBO is wrapped in UVIndexNearbyData and handed to the caller's
            // intent lambda; the card itself does not open anything.
            Card(
                onClick = {
                    intent.invoke(NearbyIntent.NearbyShowModal(UVIndexNearbyData("", uv)))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .height(118.dp),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = YrTheme.colors.surface
                )
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                ) {
                    // Destructuring createRefs yields exactly five references, one for each
                    // constrainAs call below; adding a sixth child needs a sixth name here.
                    val (title, levelIndicator, timeOfDay, showMeText, chart) = createRefs()
                    val density = LocalDensity.current
                    // Holds both the width and the height of the title, although only the height
                    // is read, by the level marker. It starts at DpSize.Zero, so the marker has
                    // zero size until the title's first measurement writes this state and triggers
                    // a recomposition. remember keeps the value across recompositions.
                    var widthOfText by remember { mutableStateOf(DpSize.Zero) }

                    Text(
                        uv.maxLevel.toString(),
                        Modifier
                            .constrainAs(title) {
                                // Pinned to the top-start corner; the time and the "show me" texts
                                // stack below it through their top links.
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            }
                            .onSizeChanged {
                                // Measured size of the title, in dp
                                widthOfText = with(density) {
                                    // Converts pixel sizes to dp with the current density; for
                                    // example, a 60px-tall title at density 3.0 becomes 20dp.
                                    DpSize(it.width.toDp(), it.height.toDp())
                                }
                            },
                        style = YrTheme.typography.contentLabel,
                        color = YrTheme.colors.textLevel1
                    )
                    // The marker is a filled circle drawn in the same textLevel1 color as the
                    // title and sized to the title's height. With a 20dp-tall title it is a
                    // 20x20dp dot in the top-end corner, so it grows with the text style.
                    Box(
                        modifier = Modifier
                            .constrainAs(levelIndicator) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            }
                            .size(widthOfText.height)
                            .background(YrTheme.colors.textLevel1, CircleShape)
                    )
                    // maxTime is nullable, and orEmpty turns null into an empty string rather than
                    // the text "null". "HH:mm" is a 24-hour pattern, so 2:05 pm prints as 14:05.
                    Text(
                        text = uv.maxTime?.format(DateTimeFormatter.ofPattern("HH:mm")).orEmpty(),
                        modifier = Modifier.constrainAs(timeOfDay) {
                            top.linkTo(title.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        },
                        style = YrTheme.typography.labelLarge.copy(
                            fontWeight = FontWeight.W500
                        ),
                        color = YrTheme.colors.textLevel1
                    )
                    // Placed 8dp below the time, forming the third row of the left column.
                    Text(
                        stringResource(id = strings.show_me),
                        Modifier.constrainAs(showMeText) {
                            top.linkTo(timeOfDay.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        },
                        style = YrTheme.typography.bodyMediumAnnotated,
                        color = YrTheme.colors.textLevel1
                    )
                    // Binding happens in update, which Compose calls after the view is created
                    // and again when a recomposition brings a different uv, so the chart follows
                    // the latest data.
                    AndroidView(
                        modifier = Modifier.constrainAs(chart) {
                            // Anchored to the end side between the "show me" text and the bottom
                            // of the card, with 16dp margins on both, so the chart's height is
                            // limited by the card's fixed 118dp.
                            top.linkTo(showMeText.bottom, margin = 16.dp)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom, margin = 16.dp)
                        },
                        factory = { context ->
                            UvChartView(context)
                        },
                        update = { view ->
                            view.apply {
                                // The chart gets the data from toChartData and a ChartColor built
                                // from seven entries in fixed order: two Solid colors followed by
                                // five Linear pairs. Reordering them changes which part of the
                                // chart gets which color.
                                bindTo(
                                    uv.toChartData(
                                        false,
                                    ), UvChartData.ChartColor(
                                        UvChartData.ChartColor.Color.Solid(
                                            "#9293A0".toHexColor()
                                        ),
                                        UvChartData.ChartColor.Color.Solid(
                                            "#374759".toHexColor()
                                        ),
                                        UvChartData.ChartColor.Color.Linear(
                                            "#49A800".toHexColor(),
                                            "#5DCA0A".toHexColor()
                                        ),
                                        UvChartData.ChartColor.Color.Linear(
                                            "#FFB800".toHexColor(),
                                            "#FFD702".toHexColor()
                                        ),
                                        UvChartData.ChartColor.Color.Linear(
                                            "#FF9D00".toHexColor(),
                                            "#D38201".toHexColor()
                                        ),
                                        UvChartData.ChartColor.Color.Linear(
                                            "#BF0202".toHexColor(),
                                            "#FF0C0C".toHexColor()
                                        ),
                                        UvChartData.ChartColor.Color.Linear(
                                            "#AA00F2".toHexColor(),
                                            "#DF01E1".toHexColor()
                                        )
                                    )
                                )
                                // Requests a redraw of the view after binding, so the newly bound
                                // data is painted on the next frame.
                                invalidate()
                            }
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewUVCard() {
    // The theme wrapper supplies the YrTheme colors and typography that the card reads; without it
    // those lookups have no values to show.
    YrComposableTheme {
        // The sample UVBO has a single interval one hour ahead of the current time with index 2,
        // and an empty link. The intent lambda is a no-op, so clicking in the preview does
        // nothing.
        UVCard(
            uv = UVIndexBO.UVBO(
                items = listOf(
                    UvInterval(
                        time = ZonedDateTime.now().plusHours(1),
                        relativeTimestamp = "",
                        label = "",
                        uvIndex = 2f
                    )
                ),
                link = UVLink("", ""),
                is24Hour = true
            ),
            intent = {}
        )
    }
}
