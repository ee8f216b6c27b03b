/*
 * Lays out the air pollution card's three children inside a ConstraintLayout. The air widget title
 * is pinned top-start, the first interval's relative time sits 8dp under the title, and a severity
 * badge is pinned top-end. Only intervals.first() is read; later intervals do not affect the card.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.airpollution.pollutionSeverity
import no.renrolor.yr.feature.nearby.cards.utils.NearbyBadge
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The air pollution card's content: title, the first interval's time under it and that interval's
 * severity badge in the top-end corner. The caller makes sure there is an interval.
 */
@Composable
internal fun ConstraintLayoutScope.ConstraintLayoutContent(pollutionBO: PollutionBO.AirPollutionBO) {
    val (title, time, badge) = createRefs()
    // With an empty intervals list, first() throws NoSuchElementException instead of returning
    // null.
    val interval = pollutionBO.intervals.first()
    // The severity value is converted with toInt(), and a missing severity or value passes null
    // on. pollutionSeverity returns a text and colour pair, which the two mappers below turn into
    // Android resource ids for stringResource and colorResource.
    val (text, color) = pollutionSeverity(interval.severity?.value?.toInt())

    Text(
        stringResource(R.string.widget_type_air),
        Modifier.constrainAs(title) { start.linkTo(parent.start); top.linkTo(parent.top) },
        style = YrTheme.typography.h4,
    )
    Text(
        interval.relativeTimeStamp,
        Modifier.constrainAs(time) { start.linkTo(parent.start); top.linkTo(title.bottom, margin = 8.dp) },
        style = YrTheme.typography.text5,
    )
    NearbyBadge(
        text = stringResource(AndroidStringMapper.map(text)),
        color = colorResource(AndroidColorMapper.map(color)),
        modifier = Modifier.constrainAs(badge) { end.linkTo(parent.end); top.linkTo(parent.top) },
    )
}
