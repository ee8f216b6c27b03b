/*
 * Renders the pollen forecast modal in Compose, choosing what to show from the PollenBO state. For
 * a forecast, PollenModal stacks a title row, the forecast list and a link card: the info button
 * reports a MoreInfoClick through intent, and the card opens the source page through
 * navigationIntent. PollenForecastsView turns the forecasts into flat PollenSection rows with
 * toSections and draws each one by its type. Each day gets a header labelled by
 * getRelativeIntervalTimestamp, which says today or tomorrow when it can and otherwise falls back
 * to getIntervalDate's day-and-month text.
 */
package no.renrolor.yr.feature.nearby.modals

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.pollen.PollenForecast
import no.renrolor.yr.domain.bo.pollen.PollenSection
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
import no.renrolor.yr.library.commonui.extensions.getStringDomain
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTimeLocal

@Composable
fun PollenModal(
    pollenBO: PollenBO,
    intent: (NearbyIntent) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit
) {
    // Each PollenBO state maps to one view, and NoSeason renders nothing at all, so the modal
    // stays empty outside the season.
    when(pollenBO) {
        PollenBO.Loading -> Loading()
        PollenBO.PollenFailed -> Failed()
        PollenBO.NoSeason -> Unit
        is PollenBO.PollenForecastsBO -> {
            Column(
                modifier = Modifier
                    .background(color = YrTheme.colors.surface)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp, end = 4.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.pollen_card_title),
                        style = YrTheme.typography.h3,
                    )
                    // The click passes NearbyModalInfo.Pollen so the receiver of intent knows
                    // which explanation to show; this composable does not show it itself.
                    IconButton(
                        onClick = {
                            intent.invoke(
                                NearbyIntent.MoreInfoClick(
                                    NearbyModalInfo.Pollen
                                )
                            )
                        },
                        content = { SmallInfoButton() }
                    )
                }

                // Only the forecast list comes from pollenBO here; the link card below reads url
                // and displayUrl from the same object.
                PollenForecastsView(
                    pollenForecasts = pollenBO.pollenForecasts
                )

                // Tapping anywhere on the card sends pollenBO.url as an external browser
                // navigation, while the visible text uses displayUrl, so the two fields are kept
                // separately.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    onClick = {
                        navigationIntent(
                            NavigationIntent.External(
                                ExternalScreen.BrowserUrl(url = pollenBO.url)
                            )
                        )
                    },
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = YrTheme.colors.background
                    )
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The localized link label and displayUrl are joined with a single space.
                        Text(
                            text = "${stringResource(R.string.air_quality_link_text)} ${pollenBO.displayUrl}",
                            modifier = Modifier.padding(end = 8.dp),
                            style = YrTheme.typography.text5,
                        )
                        // The content description is null because the text next to the icon
                        // already names the link.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_new_window),
                            contentDescription = null,
                            tint = YrTheme.colors.onSurface
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PollenForecastsView(
    pollenForecasts: List<PollenForecast>
) {
    val context = LocalContext.current
    // Context is passed in so headers can be resolved to plain strings while the sections are
    // built, before the LazyColumn draws them.
    val sections = pollenForecasts.toSections(context = context)
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are not given a key, so rows are identified by their position in the flat section
        // list.
        items(sections) { section ->
            when (section) {
                is PollenSection.Header -> {
                    Text(
                        text = section.headerTimestamp,
                        color = YrTheme.colors.textWeak,
                        style = YrTheme.typography.text5,
                    )
                }

                is PollenSection.DistributionItem -> {
                    val pollen = section.pollen
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = pollen.name,
                            style = YrTheme.typography.text4,
                        )
                        NearbyBadge(
                            text = stringResource(
                                AndroidStringMapper.map(pollen.distribution.nameResource)
                            ),
                            color = colorResource(
                                AndroidColorMapper.map(pollen.distribution.color)
                            ),
                            modifier = Modifier
                        )
                    }
                }

                is PollenSection.Divider -> {
                    HorizontalDivider(color = YrTheme.colors.divider)
                }

                is PollenSection.Empty -> {
                    Text(
                        text = stringResource(R.string.no_pollen_expected),
                        style = YrTheme.typography.text4,
                    )
                }
                else -> Unit
            }
        }
    }
}

/**
 * Flattens the forecasts in their list order. For example, forecasts [A with 2 pollens, B with
 * none] become Header(A), Item, Item, Divider, Header(B), Empty. An empty input list gives an
 * empty result, and the caller then shows nothing.
 */
private fun List<PollenForecast>.toSections(
    context: Context
): List<PollenSection> {
    val list = mutableListOf<PollenSection>()
    this.forEachIndexed { index, pollenForecast ->
        list.add(
            element = PollenSection.Header(
                headerTimestamp = getRelativeIntervalTimestamp(
                    intervalTimestamp = pollenForecast.date.toDateTimeLocal(),
                    context = context
                )
            )
        )
        // One distribution row is added per pollen, in the order of listOfPollens.
        pollenForecast.listOfPollens.forEach {
            list.add(PollenSection.DistributionItem(pollen = it))
        }
        // A day with no pollens still keeps its header and gets an Empty row instead of
        // disappearing.
        if (pollenForecast.listOfPollens.isEmpty()) {
            list.add(PollenSection.Empty)
        }

        // Dividers go only between days: with 3 forecasts, indexes 0 and 1 get one and index 2
        // does not.
        if (index < this.size - 1) {
            list.add(element = PollenSection.Divider)
        }
    }
    return list
}

/**
 * Returns the header text for a forecast date, and an empty string when the date is null.
 */
fun getRelativeIntervalTimestamp(
    intervalTimestamp: LocalDateTime?,
    context: Context
): String {
    if (intervalTimestamp == null) {
        return ""
    }

    // The comparison uses the device's current local time, so the same date can read "today" on
    // one day and as a plain date later.
    val time: LocalDateTime = LocalDateTime.now()
    return when {
        // The same-day check runs first, then the day-after check; when neither matches, the when
        // yields null.
        DateUtil.isSameDay(
            d1 = time,
            d2 = intervalTimestamp
        ) -> R.string.today

        DateUtil.isDayAfter(
            d1 = time,
            d2 = intervalTimestamp
        ) -> R.string.tomorrow

        else -> null
    }.let {
        // A matched resource is resolved and its first letter uppercased; a null result falls
        // through to the formatted date.
        it?.let {
            context.getString(it).capitalize()
        } ?: getIntervalDate(context, intervalTimestamp)
    }
}

/**
 * Builds the date text as the day of the month, a period and a space, then the month name.
 */
fun getIntervalDate(context: Context, end: LocalDateTime): String {
    // LocalDateTime month values run from 1 to 12, so subtracting 1 gives a zero-based index into
    // DateTimeBO.Month.entries. For example, March has value 3 and picks entry 2's longName. This
    // relies on the entries being declared in calendar order.
    val month = context.getStringDomain(DateTimeBO.Month.entries.map { it.longName }[end.month.value - 1])
    return "${end.dayOfMonth}. $month"
}

/**
 * The preview shows only the Loading state, with no-op callbacks, inside the app theme.
 */
@NorwegianPreview
@Composable
private fun PollenModalPreview() {
    YrComposableTheme {
        PollenModal(
            pollenBO = PollenBO.Loading,
            intent = {

            },
            navigationIntent = {

            }
        )
    }
}
