/*
 * Shows the air-quality modal for one PollutionBO. It picks a branch by state: a loading view, a
 * failure view, or a detail view for loaded data. In the detail view, the selected interval lives
 * in remembered Compose state. Taps on the chart change that state, and the change recomposes the
 * timestamp, severity badge and description above it. The info button sends a NearbyIntent up to
 * the caller. The bottom card sends a NavigationIntent that opens the data source's URL in a
 * browser.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.airpollution.getInterval
import no.renrolor.yr.domain.bo.airpollution.pollutionSeverity
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.feature.nearby.cards.utils.NearbyBadge
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * A composable that shows the current air pollution card metadata based on a PollutionBO
 *
 * @see PollutionBO
 *
 */
@Composable
fun AirPollutionModal(
    airPollutionBO: PollutionBO,
    intent: (NearbyIntent) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    // Only Loading, AirPollutionFailed and AirPollutionBO get a view; any other PollutionBO value
    // falls to the empty else branch and draws nothing.
    when (airPollutionBO) {
        PollutionBO.Loading -> {
            Loading()
        }
        PollutionBO.AirPollutionFailed -> {
            Failed()
        }

        is PollutionBO.AirPollutionBO -> {
            // data is the same object as airPollutionBO, already smart-cast to AirPollutionBO by
            // the is branch.
            val data = airPollutionBO
            val intervals = data.intervals

            // Without intervals there is nothing to show
            if (intervals.isEmpty()) {
                Failed()
            } else {
                // The remember call is keyed on the intervals, as the chart is, so the selected
                // interval survives recomposition but resets when new intervals arrive. It starts at
                // the first interval, not at the one matching the current time.
                var currentInterval by remember(intervals) {
                    mutableStateOf(data.intervals.first())
                }
                val severity = currentInterval.severity
                // If either severity or its value is null, the null passes through to
                // pollutionSeverity; otherwise the value is converted with toInt first. The call
                // returns a pair of text and color keys, which stay platform-neutral until the
                // badge resolves them.
                val (text, color) = pollutionSeverity(severity?.value?.toInt())
                Column(
                    modifier = Modifier
                        .background(YrTheme.colors.surface)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // SpaceBetween pins the title to the start and the info button to the end,
                    // however wide the title text is.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(text = stringResource(R.string.card_title_airquality), style = YrTheme.typography.h3)
                        // The click only emits MoreInfoClick tagged with
                        // NearbyModalInfo.AirPollution; the caller's intent handler decides what
                        // explanation to show.
                        IconButton(
                            onClick = {
                                intent.invoke(NearbyIntent.MoreInfoClick(NearbyModalInfo.AirPollution))
                            },
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.icon_info),
                                contentDescription = null,
                                tint = YrTheme.colors.onSurface,
                            )
                        }
                    }

                    // The timestamp comes from currentInterval, not from the current time, so it
                    // changes whenever a chart tap changes the selection.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = currentInterval.relativeTimeStamp,
                        color = YrTheme.colors.textDetail,
                        style = YrTheme.typography.text5,
                    )

                    // AndroidStringMapper and AndroidColorMapper turn the keys from
                    // pollutionSeverity into resource ids, which stringResource and colorResource
                    // then resolve for the current locale and theme.
                    NearbyBadge(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(AndroidStringMapper.map(text)),
                        color = colorResource(AndroidColorMapper.map(color)),
                    )
                    // When severity or its description is missing, an empty string is shown, so
                    // the text slot stays in the column instead of disappearing.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = currentInterval.severity?.description ?: "",
                        style = YrTheme.typography.text4,
                    )

                    // getInterval looks for the interval matching the time right now; if none
                    // matches, the first interval is used. Because ZonedDateTime.now() is read on
                    // every recomposition, this value can differ from the remembered selection,
                    // which starts at the first interval.
                    val nowAligned = data.getInterval(ZonedDateTime.now()) ?: data.intervals.first()
                    // The chart receives both nowAligned, as its starting point, and
                    // currentInterval, as the highlighted entry; it reports taps back through
                    // onIntervalClick.
                    AirPollutionChart(
                        startInterval = nowAligned,
                        currentInterval = currentInterval,
                        is24HourFormat = data.is24HourFormat,
                        intervals = intervals,
                        onIntervalClick = {
                            currentInterval = it ?: nowAligned
                        },
                    )
                    // Tapping anywhere on the card sends an External navigation with data.urlPath
                    // wrapped in BrowserUrl; this composable never opens the browser itself.
                    Card(
                        onClick = {
                            navigationIntent.invoke(
                                NavigationIntent.External(ExternalScreen.BrowserUrl(data.urlPath)),
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = YrTheme.colors.background,
                        ),
                    ) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The link text is the localized prefix, one space and then
                            // data.urlName, so the source name itself is shown as given.
                            val linkText = stringResource(R.string.air_quality_link_text) + " " + data.urlName
                            Text(
                                modifier = Modifier
                                    .padding(end = 8.dp),
                                text = linkText,
                                style = YrTheme.typography.text5,
                            )
                            // The icon sits at the row's end by SpaceBetween, after the link text
                            // and its 8 dp end padding.
                            Icon(
                                painter = painterResource(R.drawable.icon_new_window),
                                contentDescription = null,
                                tint = YrTheme.colors.onSurface,
                            )
                        }
                    }
                }
            }
        }

        else -> {}
    }
}

/**
 * The preview only sets up YrComposableTheme with an empty body, so it renders no part of the
 * modal.
 */
@Composable
@NorwegianPreview
private fun AirPollutionModalPreview() {
    YrComposableTheme {
    }
}
