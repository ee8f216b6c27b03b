/*
 * Shows a tide forecast taken from a successful tide state. The sheet has a header row with the
 * zone name and an info button, a scrolling list of tide sections, and a card that links to a tide
 * web page. TideModal reads the forecast once and hands its sections to the private TidesView,
 * which draws each section according to its kind. Navigation is left to the caller: the info
 * button reports DataType.TideType through onMoreInfoClick, and the card passes the resolved URL
 * string to onUrlClick.
 */
package nearby.modals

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.overview.DataType
import app.ui.colors.YrColors
import nearby.NearbyIcons
import nearby.NearbyStrings
import tides.TideSection
import tides.TideState
import tides.TideType
import yr.theme.YrTheme

/**
 * Only the Success state is accepted, so callers must deal with other tide states before composing
 * this.
 */
@Composable
fun TideModal(
    tideBO: TideState.Success,
    onUrlClick: (String) -> Unit,
    onMoreInfoClick: (DataType) -> Unit
) {
    // The URL is resolved during composition because stringResource is composable and cannot be
    // called from inside the card's onClick lambda.
    val url = stringResource(NearbyStrings.tideUrl)
    val tideForecast = tideBO.forecast

    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // SpaceBetween puts the zone name at the start and the info button at the far end of the
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = tideForecast.zoneName,
                style = YrTheme.typography.heading,
            )
            IconButton(
                onClick = {
                    onMoreInfoClick(DataType.TideType)
                },
                content = {
                    Icon(
                        painter = painterResource(NearbyIcons.infoIcon),
                        contentDescription = stringResource(NearbyStrings.infoPopupDescription)
                    )
                }
            )
        }

        // Sections are drawn in the order the forecast gives them; nothing here sorts or groups
        // them.
        TidesView(tideForecast.tideSections)

        Card(
            colors = CardDefaults.cardColors(
                containerColor = YrColors.colorBackgroundBase
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(10.dp),
            onClick = {
                onUrlClick(url)
            },
            content = {
                LinkChevronRight(NearbyStrings.tideLabel)
            }
        )
    }
}

/**
 * Each section is drawn according to its subtype. The when over TideSection must cover every case,
 * so any new subtype needs its own branch here.
 */
@Composable
private fun TidesView(list: List<TideSection>) {
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so Compose identifies each list item by its position.
        items(list) { tideBO ->
            when (tideBO) {
                is TideSection.TideItem -> {
                    val forecast = tideBO.tide
                    // The icon and the label below each match on LOW and HIGH with no else branch,
                    // so adding a TideType value requires an icon and a label for it.
                    val icon = when (forecast.type) {
                        TideType.LOW ->
                            NearbyIcons.tideLowIcon
                        TideType.HIGH ->
                            NearbyIcons.tideHighIcon
                    }

                    // This label becomes the icon's contentDescription, so assistive tools
                    // announce whether the tide is low or high.
                    val description =
                        when (forecast.type) {
                            TideType.LOW ->
                                stringResource(NearbyStrings.tideLowLabel)
                            TideType.HIGH ->
                                stringResource(NearbyStrings.tideHighLabel)
                        }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = description,
                            modifier = Modifier.padding(end = 8.dp),
                            tint = YrColors.colorFillAccentCoreBlue
                        )

                        Text(
                            text = forecast.timeLabel,
                            style = YrTheme.typography.label,
                        )
                        // The weighted spacer takes up all leftover width, so the time sits at the
                        // start and the value sits at the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = forecast.value,
                            style = YrTheme.typography.label
                        )
                    }
                    // An 8 dp gap and a subtle blue line follow every tide row, so the rows read
                    // as separate entries.
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 8.dp),
                        color = YrColors.colorStrokeSubtleCoreBlue
                    )
                }

                // A day header: the date of the tides below it.
                is TideSection.DateHeader -> {
                    // The row holds a single child, so SpaceBetween leaves the date at the start.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            text = tideBO.date,
                            color = YrColors.colorTextSubtle,
                            style = YrTheme.typography.caption,
                        )
                    }
                    HorizontalDivider(
                        modifier = Modifier.padding(top = 8.dp),
                        color = YrColors.colorStrokeSubtleCoreBlue
                    )
                }

                // Divider is matched by equality rather than is, since it is a single object. It
                // gets 8 dp above and below and the default divider colour, unlike the blue lines
                // under rows and headers.
                TideSection.Divider ->
                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
            }
        }
    }
}
