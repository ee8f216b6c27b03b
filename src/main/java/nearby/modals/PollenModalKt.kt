/*
 * Renders a pollen forecast sheet: a title row with an info button, a list of pollen entries and a
 * tappable card that links to the forecast source. PollenModal takes a PollenState.PollenForecasts
 * and hands its listItems to PollenForecastsView, which draws each entry according to its kind.
 * Neither composable holds state of its own. User actions leave only through the two callbacks, so
 * the caller decides what opening a link or showing more information means.
 */
package nearby.modals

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.locale.ResourceIdMapper
import app.overview.DataType
import app.ui.colors.YrColors
import nearby.NearbyIcons
import nearby.NearbyStrings
import nearby.cards.utils.NearbyBadge
import nearby.cards.utils.pollenBackgroundColor
import nearby.cards.utils.pollenContentColor
import pollen.model.PollenListItem
import nearby.cards.utils.levelKey
import androidx.compose.material3.HorizontalDivider
import pollen.model.PollenState
import yr.theme.YrTheme

@Composable
private fun PollenForecastsView(pollenItems: List<PollenListItem>){
    // The list is lazy, so rows are composed as they scroll into view. The 16dp spacing applies
    // between every item, so headers, dividers and pollen rows all get the same gap.
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // DateHeader and PollenItem are matched by type because they carry data. Divider and
        // NoPollen are matched by equality, as single objects.
        items(pollenItems) { pollenItem ->
            when (pollenItem) {
                is PollenListItem.DateHeader -> Text(text = pollenItem.date, style = YrTheme.typography.subtitle)
                PollenListItem.Divider -> HorizontalDivider(color = YrColors.colorStrokeSubtleCoreBlue)
                is PollenListItem.PollenItem -> {
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                     ) {
                        Text(text = pollenItem.pollen.name, style = YrTheme.typography.body)
                        // One severity value drives all three badge inputs: the level key becomes
                        // a string resource id through ResourceIdMapper, and the background and
                        // text colors come from the same severity, so label and color stay in
                        // step.
                        NearbyBadge(
                            text = stringResource(ResourceIdMapper.toResourceId(pollenItem.pollen.severity.levelKey())),
                            backgroundColor = pollenItem.pollen.severity.pollenBackgroundColor(),
                            textColor = pollenItem.pollen.severity.pollenContentColor()
                        )
                    }
                }
                // NoPollen stands in for the pollen rows and shows the shared error message
                // string.
                PollenListItem.NoPollen -> Text(text = stringResource(NearbyStrings.pollenErrorMessage), style = YrTheme.typography.body)
            }

        }
    }
}

@Composable
fun PollenModal(
    pollenBO: PollenState.PollenForecasts,
    onUrlClick: (url: String) -> Unit,
    onMoreInfoClick: (type: DataType) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row (
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        )  {
            Text(stringResource(NearbyStrings.pollenTitle), style = YrTheme.typography.headline)
            // The button passes DataType.PollenType up to the caller instead of opening anything
            // itself, so this modal can stay unaware of navigation.
            IconButton(
                onClick = { onMoreInfoClick(DataType.PollenType) }
            ) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
        }

        // Only the list items cross into the inner view; url and displayUrl stay here for the link
        // card.
        PollenForecastsView(pollenItems=pollenBO.listItems)

        // The whole card is the click target. It sends pollenBO.url, while the visible text uses
        // displayUrl, so what is shown and what is opened come from separate fields.
        Card(
            onClick = { onUrlClick(pollenBO.url) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = YrColors.colorBackgroundBase
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The localized label and displayUrl are joined with a single space, with the
                // label first.
                Text(
                    stringResource(NearbyStrings.linkLabel) + " ${pollenBO.displayUrl}",
                    modifier = Modifier.padding(end = 8.dp),
                    style = YrTheme.typography.label,
                )
                // The link icon is tinted with the base text color so it matches the label beside
                // it.
                Icon(
                    painter = painterResource(NearbyIcons.linkIcon),
                    contentDescription = null,
                    tint = YrColors.colorTextBase,
                )
            }
        }
    }
}
