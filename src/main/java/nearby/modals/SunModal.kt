/*
 * Shows a bottom sheet for sun data whose colours follow the sun's phase at the interval the user
 * has chosen in a chart. SunModal holds the selected page index, derives a phase from that
 * interval's elevation, and animates a background colour and a content colour toward colours
 * derived from that phase. SunModalContent is stateless: it draws a header, the chart, event rows
 * and info lines. Chart paging reports back through onPageChange, which updates the index in
 * SunModal and so recolours the whole sheet.
 */
package nearby.modals

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.nearby.celestial.CelestialEventItemView
import app.overview.NearbyEvent
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import astro.ui.SunEvent
import astro.ui.SunState
import astro.ui.TwilightClassifier.Companion.phaseFor
import compose.YrBottomSheetContainer
import nearby.cards.utils.sunPhaseBackgroundColor
import nearby.cards.utils.sunPhaseChartFillColor
import resources.R
import yr.theme.YrTheme

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SunModal(
    sun: SunState.Success2,
    onMoreInfoClick: () -> Unit,
    onNearbyIntent: (NearbyEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    var pageIndex by remember { mutableIntStateOf(sun.closestIntervalIndex) }
    val selectedInterval = sun.intervals[pageIndex]
    // Seeded with the current phase so the first frame already has the right colours, before the
    // effect below runs.
    val phase = remember { mutableStateOf(phaseFor(selectedInterval.elevation)) }
    var currentPhase by phase
    // Runs again whenever the selected interval changes by equality. It writes the state only when
    // the phase actually differs, so paging within one phase starts no new colour animation.
    LaunchedEffect(selectedInterval) {
        val newPhase = phaseFor(selectedInterval.elevation)
        if (newPhase != currentPhase) {
            currentPhase = newPhase
        }
    }
    // The sheet background fades to the new phase colour over 500 ms.
    val sunColor = animateColorAsState(
        targetValue = currentPhase.sunPhaseBackgroundColor(),
        animationSpec = tween(durationMillis = 500),
    )

    // Uses the default animation spec and tints all text and icons, despite its name.
    val moonColor = animateColorAsState(
        targetValue = currentPhase.sunPhaseChartFillColor(),
    )

    YrBottomSheetContainer(
        onDismissed = onDismiss,
        backgroundColor = sunColor.value,
    ) {
        // The index lives in SunModal, so a page change in the chart flows back up and changes the
        // phase and colours above.
        SunModalContent(
            sun = sun,
            pageIndex = pageIndex,
            onPageChange = { newIndex -> pageIndex = newIndex },
            onNearbyIntent = onNearbyIntent,
            onMoreInfoClick = onMoreInfoClick,
            contentColor = moonColor.value,
        )
    }
}

@Composable
private fun SunModalContent(
    sun: SunState.Success2,
    pageIndex: Int,
    onPageChange: (Int) -> Unit,
    onNearbyIntent: (NearbyEvent) -> Unit,
    onMoreInfoClick: () -> Unit,
    contentColor: Color,
) {
    // The whole sheet body scrolls vertically, so long event and info lists still fit.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 4.dp),
        ) {
            // Text and info icon
            Text(
                text = stringResource(R.string.sun_title),
                style = YrTheme.typography.title,
                color = contentColor,
            )

            IconButton(
                onClick = onMoreInfoClick,
            ) {
                // contentDescription is null, so the icon itself is not announced by accessibility
                // services.
                Icon(
                    painter = painterResource(R.drawable.info_clyph),
                    contentDescription = null,
                    tint = contentColor,
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The arguments go in this order: current page, tint, intervals, page-change callback,
            // a reset to the closest interval, then click and drag analytics events that are
            // tagged "sun".
            SunChart(
                pageIndex,
                contentColor,
                sun.intervals,
                onPageChange,
                // Goes back to the interval closest to now
                { onPageChange(sun.closestIntervalIndex) },
                { onNearbyIntent(NearbyEvent.ChartClickEvent("sun")) },
                { onNearbyIntent(NearbyEvent.ChartDragEvent("sun")) },
            )

            // Sun events section
            sun.sunEvents.forEach {
                // Sunrise and Sunset rows show a title and a time. MidnightSun and PolarNight rows
                // pass only their until text, with textColor named. All four use the same day
                // chart fill colour for their icon.
                when (it) {
                    is SunEvent.Sunrise -> CelestialEventItemView(
                        R.drawable.arrowUp,
                        ColorPalette.sunDayChartFill(),
                        it.title,
                        it.time,
                        contentColor,
                    )
                    is SunEvent.Sunset -> CelestialEventItemView(
                        R.drawable.arrowDown,
                        ColorPalette.sunDayChartFill(),
                        it.title,
                        it.time,
                        contentColor,
                    )
                    is SunEvent.MidnightSun -> CelestialEventItemView(
                        R.drawable.sun,
                        ColorPalette.sunDayChartFill(),
                        it.until,
                        textColor = contentColor,
                    )
                    is SunEvent.PolarNight -> CelestialEventItemView(
                        R.drawable.moon,
                        ColorPalette.sunDayChartFill(),
                        it.until,
                        textColor = contentColor,
                    )
                }
            }

            // Merging descendants makes accessibility services read all the info lines as one
            // block. An empty sunInfo leaves only the vertical padding.
            Column(
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                sun.sunInfo.forEach {
                    Text(
                        text = it,
                        style = YrTheme.typography.body,
                        color = contentColor,
                    )
                }
            }
        }
    }
}
