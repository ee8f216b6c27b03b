/*
 * Shows a tide forecast in a modal and picks what to draw from the loading, failed or loaded state
 * of the model it gets. A loaded forecast is turned into a flat list of date, header and tide rows
 * by sortTidesToList, and TidesView renders that list lazily. User actions are not handled here.
 * The info button goes out through the intent callback and the link card through the
 * navigationIntent callback, so the caller decides what happens. The only local state is the
 * remembered row list, which is rebuilt when the tide list changes.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.domain.bo.tide.TideBO
import no.renrolor.yr.domain.bo.tide.TideForecastBO
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.tide.TideSection
import no.renrolor.yr.domain.bo.tide.TideType
import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTimeLocal
import no.renrolor.yr.feature.nearby.R

/**
 * Loading and TideFailed show the shared placeholders. A loaded wrapper shows Failed too when it
 * has no tide list. Any other TideBOModel case falls to the empty else branch and draws nothing.
 */
@Suppress("LongMethod")
@Composable
fun TideModal(
    tideBO: TideBOModel,
    intent: (NearbyIntent) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit
) {
    // Resolved during composition because stringResource is composable and can't be called inside
    // the onClick lambda.
    val tideUrl = stringResource(R.string.tide_info_url)

    when (tideBO) {
        TideBOModel.Loading -> {
            Loading()
        }
        TideBOModel.TideFailed -> {
            Failed()
        }
        is TideBOModel.TideWrapperBO -> {
            // This is null either when tideForecast is null or when its tides are null, and both
            // cases go to Failed below. An empty list is not null, so it still draws the title, an
            // empty list and the link card.
            val tides = tideBO.tideForecast?.tides
            if (tides == null) {
                Failed()
            } else {
                Column(
                    modifier = Modifier
                        .background(color = YrTheme.colors.surface)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The title row has a smaller end padding than start padding because it ends
                    // in an IconButton, which carries its own touch padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 4.dp, start = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null zone name gives an empty title rather than hiding the row, as the
                        // preview's zoneName = null shows.
                        Text(
                            text = tideBO.tideForecast?.zoneName ?: "",
                            style = YrTheme.typography.h3
                        )

                        // The button does not open anything itself. It only reports MoreInfoClick
                        // with NearbyModalInfo.Tide to the caller.
                        IconButton(
                            onClick = { intent(NearbyIntent.MoreInfoClick(NearbyModalInfo.Tide)) },
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = stringResource(id = R.string.tide_more_info),
                                    tint = YrTheme.colors.textSolid
                                )
                            }
                        )
                    }

                    TidesView(tides)

                    // A tap wraps the url resolved at the top of the function in
                    // External(BrowserUrl) and passes it on. Opening the browser is left to
                    // whoever receives navigationIntent.
                    Card(
                        onClick = {
                            navigationIntent(
                                NavigationIntent.External(
                                    ExternalScreen.BrowserUrl(
                                        tideUrl
                                    )
                                )
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = YrTheme.colors.background
                        )
                    ) {
                        Row(
                            Modifier
                                .padding(vertical = 8.dp, horizontal = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.tide_box_link),
                                color = YrTheme.colors.textWeak,
                                style = YrTheme.typography.text5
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
 * Renders the rows built by sortTidesToList in list order. Each row is one of three kinds: a
 * column header, a day label, or one high or low tide with its time and value.
 */
@Composable
private fun TidesView(listOfTides: List<TideBO>) {
    // The list is keyed on listOfTides, so grouping and sorting run again only when a different
    // list arrives, not on every recomposition.
    val listWithHeaders = remember(listOfTides) {
        sortTidesToList(listOfTides)
    }

    LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The header has no content of its own. Its position comes only from where sortTidesToList
        // inserted it.
        items(listWithHeaders) { item: TideSection ->
            when (item) {
                TideSection.Header -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.tide_high_low),
                            color = YrTheme.colors.textWeak,
                            style = YrTheme.typography.text5
                        )

                        Text(
                            text = stringResource(id = R.string.tide_title),
                            color = YrTheme.colors.textWeak,
                            style = YrTheme.typography.text5
                        )
                    }
                    // The divider belongs to the header item, so it scrolls with it and sits under
                    // both column labels.
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 8.dp),
                        color = YrTheme.colors.divider
                    )
                }

                is TideSection.Date -> {
                    // Only today and tomorrow get a label. Any other day, including past days,
                    // gets an empty Text that still takes its vertical padding.
                    val text = when {
                        DateUtil.isToday(item.date) -> stringResource(id = R.string.today)
                        DateUtil.isTomorrow(item.date) -> stringResource(id = R.string.tomorrow)
                        else -> ""
                    }
                    Text(
                        text = text,
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = YrTheme.colors.textSolid,
                        style = YrTheme.typography.h4
                    )
                }

                is TideSection.TideForecast -> {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The when has no else because it covers both TideType values. A new type
                        // would have to be added here and in the description below.
                        val iconType = when (item.tideBO.type) {
                            TideType.LOW -> R.drawable.ic_tide_low
                            TideType.HIGH -> R.drawable.ic_tide_high
                        }
                        val description = when (item.tideBO.type) {
                            TideType.LOW -> R.string.tide_low
                            TideType.HIGH -> R.string.tide_high
                        }

                        // Color.Unspecified leaves the drawable's own colours instead of tinting
                        // the low and high icons.
                        Icon(
                            painter = painterResource(id = iconType),
                            contentDescription = stringResource(id = description),
                            tint = Color.Unspecified,
                            modifier = Modifier.padding(end = 8.dp)
                        )

                        // The time is shown as LocalTime.toString, so a time with zero seconds
                        // prints as hours and minutes, for example 19:19, and seconds appear only
                        // when they are not zero.
                        Text(
                            text = item.tideBO.time?.toDateTimeLocal()?.toLocalTime().toString(),
                            color = YrTheme.colors.textSolid,
                            style = YrTheme.typography.text4
                        )

                        // The weighted spacer takes all free width, which pushes the value to the
                        // right edge, under the header's second label.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = item.tideBO.value,
                            color = YrTheme.colors.textSolid,
                            style = YrTheme.typography.text4
                        )
                    }

                    // Every tide row has its own divider, so the last tide of a day is also
                    // followed by one before the next date label.
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 8.dp),
                        color = YrTheme.colors.divider
                    )
                }

                else -> {}
            }
        }
    }
}

// Groups the tides by day in date order; the header goes right after the first date.
private fun sortTidesToList(listOfTides: List<TideBO>): MutableList<TideSection> {
    // Rows are built as Date(day) followed by that day's TideForecast rows, with the single Header
    // added afterwards.
    val result = mutableListOf<TideSection>()

    // A hash map does not keep key order, which is why the dates are sorted explicitly below.
    val map = hashMapOf<LocalDate, MutableList<TideBO>>()
    // A tide is dropped when its time is null or its conversion gives no date, so it appears in no
    // group.
    listOfTides
        .toMutableList()
        .forEach { tide ->
            val newDate = tide.time?.toDateTimeLocal()?.toLocalDate() ?: return@forEach
            // This appends to the day's existing list or starts a new one. Within a day, tides
            // therefore keep their input order and are not sorted by time.
            map[newDate]
                ?.add(tide)
                ?: kotlin.run { map[newDate] = mutableListOf(tide) }
        }

    // Days are sorted by epoch day, which is ascending date order. For inputs on days D2, D2 and
    // D1, the rows come out as Date(D1), D1 tide, Date(D2), D2 tide, D2 tide.
    map.keys.sortedBy { it.toEpochDay() }.onEach { date ->
        result.add(TideSection.Date(date))
        val tides = map[date] ?: return@onEach
        result.addAll(tides.map { TideSection.TideForecast(it) })
    }

    // Inserting at index 1 would throw on an empty list. A non-empty result always starts with a
    // Date, so index 1 exists.
    if (result.isNotEmpty()) {
        // For the example above this gives Date(D1), Header, D1 tide, Date(D2) and so on, so the
        // header sits under the first day label.
        result.add(1, TideSection.Header)
    }

    return result
}

/**
 * Preview with five tides spread over two UTC days and no zone name. It exercises the day
 * grouping, both tide types and the empty title.
 */
@NorwegianPreview
@Composable
private fun TideModalPreview() {
    YrComposableTheme {
        run {
            // The tides are listed newest first, so in the preview each day's rows show that same
            // order.
            val listOfTides = listOf(
                TideBO(type = TideType.LOW, timeLabel = null, value = "126 cm", time = "2025-04-03T19:19:00Z"),
                TideBO(type = TideType.LOW, timeLabel = null, value = "120 cm", time = "2025-04-03T13:19:00Z"),
                TideBO(type = TideType.HIGH, timeLabel = null, value = "164 cm", time = "2025-04-03T07:09:00Z"),
                TideBO(type = TideType.LOW, timeLabel = null, value = "71 cm", time = "2025-04-03T01:25:00Z"),
                TideBO(type = TideType.HIGH, timeLabel = null, value = "110 cm", time = "2025-04-02T19:42:00Z"),
            )
            TideModal(
                TideBOModel.TideWrapperBO(
                    tideForecast = TideForecastBO(
                        tides = listOfTides,
                        zoneName = null
                    )
                ),
                { },
                {}
            )
        }
    }
}
