/*
 * Renders the UV forecast modal from a UVIndexBO. Loading and NoUV states go to the shared Loading
 * and Failed composables. A UVBO with intervals shows a title row, the selected interval's
 * timestamp, a severity badge, optional health-impact text, a chart and a link card. The selected
 * interval is local Compose state: the chart's click callback writes it, and the timestamp, badge
 * and text read it, so a tap on the chart updates everything above it. Both cards use the same
 * link URL, one through a NearbyIntent and the other through external navigation.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.uvIndex.UVLink
import no.renrolor.yr.domain.bo.uvIndex.UvInterval
import no.renrolor.yr.domain.bo.uvIndex.getHealthImpactText
import no.renrolor.yr.domain.bo.uvIndex.uvSeverity
import no.renrolor.yr.domain.bo.uvIndex.uvSeverityLevel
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
import java.time.Instant

/**
 * Takes two callbacks: intent goes back to the nearby feature's own handling, and navigationIntent
 * goes to app navigation.
 */
@Composable
fun UVModal(
    uvIndexBO: UVIndexBO,
    intent: (NearbyIntent) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit
) {
    when (uvIndexBO) {
        UVIndexBO.Loading -> Loading()

        UVIndexBO.NoUV -> Failed()

        is UVIndexBO.UVBO -> {
            val link = uvIndexBO.link
            val items = uvIndexBO.items
            val is24Hour = uvIndexBO.is24Hour

            // An empty interval list is shown as Failed, like NoUV. This guard also keeps
            // items.first() below from throwing NoSuchElementException.
            if (items.isEmpty()) {
                Failed()
            } else {
                // remember keyed on the list, so the selection survives recomposition and goes
                // back to the first interval when a later UVBO brings a different list.
                val selectedItem: MutableState<UvInterval> = remember(items) { mutableStateOf(items.first()) }
                // The Float index is turned into one Int level, and the badge text, badge colour,
                // badge number and health text all come from this single value, so they cannot
                // disagree for the selected interval.
                val uvSeverityLevel = uvSeverityLevel(selectedItem.value.uvIndex)

                Column(
                    modifier = Modifier
                        .background(YrTheme.colors.surface)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.title_uv_forecast),
                            style = YrTheme.typography.h3,
                        )
                        // This small card does not open the browser itself. It sends MoreInfoClick
                        // wrapping NearbyModalInfo.UV with the link URL and leaves the reaction to
                        // whoever handles intent.
                        Card(
                            onClick = { intent(NearbyIntent.MoreInfoClick(NearbyModalInfo.UV(link.url))) },
                            shape = RoundedCornerShape(4.dp),
                            colors =
                                CardDefaults.cardColors(
                                    containerColor = YrTheme.colors.themeSeverityBackground,
                                ),
                        ) {
                            Text(
                                modifier = Modifier.padding(4.dp).semantics(mergeDescendants = true) {},
                                text = stringResource(R.string.ak_button_facts_link_pattern),
                                style = YrTheme.typography.text6,
                            )
                        }
                    }

                    // relativeTimestamp is ready-made text on the interval and is shown as-is, so
                    // it changes whenever the selection changes.
                    Text(
                        text = selectedItem.value.relativeTimestamp,
                        color = YrTheme.colors.textDetail,
                        style = YrTheme.typography.text5,
                    )

                    // uvSeverity returns a pair whose first value is a string key and whose second
                    // is a colour key. The Android mappers turn each into a resource id. It is
                    // called once per argument with the same level, so both halves match.
                    NearbyBadge(
                        text = stringResource(AndroidStringMapper.map(uvSeverity(uvSeverityLevel).first)),
                        color = colorResource(AndroidColorMapper.map(uvSeverity(uvSeverityLevel).second)),
                        number = uvSeverityLevel,
                        modifier = Modifier,
                    )

                    // Level 0 shows only the badge. Any other level asks getHealthImpactText for a
                    // string key, which AndroidStringMapper turns into a resource.
                    if (uvSeverityLevel != 0) {
                        Text(
                            text =
                                stringResource(
                                    AndroidStringMapper.map(getHealthImpactText(uvSeverityLevel)),
                                ),
                            modifier = Modifier,
                            style = YrTheme.typography.text4,
                        )
                    }

                    // The chart gets the whole list plus the current interval so it can mark the
                    // selection. A null click result resets to the first interval instead of
                    // clearing it, so selectedItem always holds an interval from items.
                    UvChart(
                        currentInterval = selectedItem.value,
                        is24HourFormat = is24Hour,
                        intervals = items,
                        onIntervalClick = { selectedItem.value = it ?: items.first() },
                    )

                    // This full-width card goes straight to the browser with link.url through
                    // NavigationIntent.External and skips the nearby intent handler used by the
                    // small card above.
                    Card(
                        onClick = { navigationIntent(NavigationIntent.External(ExternalScreen.BrowserUrl(link.url))) },
                        shape = RoundedCornerShape(10.dp),
                        colors =
                            CardDefaults.cardColors(
                                containerColor = YrTheme.colors.background,
                            ),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                        ) {
                            Text(
                                text = stringResource(R.string.weather_station),
                                style = YrTheme.typography.text6,
                                color = YrTheme.colors.textDetail,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds a UVBO with a one-element list, so the chart has a single interval, which is also the
 * initial selection. is24Hour is true.
 */
@NorwegianPreview
@Composable
private fun UVModalPreview() {
    YrComposableTheme {
        // The outer Column adds the theme background so the modal's own surface colour can be seen
        // against it in the preview.
        Column(
            modifier =
                Modifier
                    .background(YrTheme.colors.background)
                    .fillMaxWidth(),
        ) {
            // Both callbacks are empty lambdas, so clicks in the preview do nothing.
            UVModal(
                UVIndexBO.UVBO(
                    items =
                        listOf(
                            UvInterval(
                                time = Instant.parse("2022-04-14T12:00:00Z").atZone(java.time.ZoneOffset.UTC),
                                label = "12",
                                uvIndex = 3.3f,
                                relativeTimestamp = "zxc",
                            ),
                        ),
                    link =
                        UVLink(
                            displayUrl = "asd",
                            url = "asd",
                        ),
                    is24Hour = true,
                ),
                intent = {},
                navigationIntent = {},
            )
        }
    }
}
