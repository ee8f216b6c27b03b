/*
 * Shows the UV index modal for one location. The item list is filtered again only when items
 * change, and an empty result shows the Failed screen. Otherwise one interval, picked by a
 * remembered page index, drives the label, the severity badge, the health advice and the chart's
 * selected point. The chart reports page changes back into that state, so tapping or dragging it
 * recomposes the whole column with the newly selected interval, while clicks on the info button
 * and the footer card are passed out through the callbacks.
 */
package nearby.modals

import yr.theme.localSnowplowTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nearby.cards.utils.NearbyBadge
import nearby.cards.utils.uvBackgroundColor
import nearby.cards.utils.uvContentColor
import app.ui.colors.YrColors
import compose.Failed
import app.analytics.events.UiEvent
import nearby.NearbyStrings
import app.overview.DataType
import app.overview.NearbyEvent
import app.locale.ResourceIdMapper
import yr.theme.YrTheme
import uv.UvState
import uv.toSeverity
import uv.filterRecent
import uv.toHealthAdvice
import uv.toIntensity

@Composable
fun UVModal(
    uvIndexBO: UvState.UvData,
    onUrlClick: (url: String) -> Unit,
    onMoreInfoClick: (dataType: DataType) -> Unit,
    onNearbyIntent: (nearbyEvent: NearbyEvent) -> Unit
) {
    // Read from the composition local during composition and captured by the footer card's click
    // lambda.
    val snowplowTracker = localSnowplowTracker.current
    val link = uvIndexBO.link
    // Keyed on items, so filterRecent runs again only when a different items list arrives; the
    // page index always refers to this remembered result.
    val list = remember(uvIndexBO.items) { uvIndexBO.items.filterRecent() }
    val is24Hour = uvIndexBO.is24Hour

    if (list.isEmpty()) {
        Failed()
    } else {
        // Starts at 0 and changes only through the chart's callback; because it is remembered
        // inside this branch, it resets to 0 if the list becomes empty and later fills again,
        // since the branch leaves composition in between.
        var currentPage by remember { mutableIntStateOf(0) }
        // Items refreshed to a shorter list can leave the remembered page past its end, so the
        // page shown is kept within the list.
        val page = currentPage.coerceAtMost(list.lastIndex)
        val interval = list[page]
        // Severity follows the selected interval, so moving through the chart changes the badge
        // colour, number and advice together.
        val severity = toSeverity(interval.uvIndex)

        Column(
            modifier = Modifier
                .background(YrColors.colorBackgroundBase)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val stringResource = stringResource(id = NearbyStrings.uvModalTitle)
                val currentTextStyle = YrTheme.typography.headline

                Text(
                    text = stringResource,
                    style = currentTextStyle
                )

                // Sends the link URL, wrapped as a UV data type, to the caller; the button's icon
                // comes from the shared UvModalComposables lambda.
                IconButton(
                    onClick = { onMoreInfoClick(DataType.UvType(link.url)) },
                    content = UvModalComposables.placeholderLambda
                )
            }

            Text(
                text = interval.label,
                style = YrTheme.typography.body
            )

            val d2 = stringResource(id = ResourceIdMapper.toResourceId(severity.toIntensity()))
            // The badge text is the localized intensity name and its number is the severity's
            // numeric level.
            NearbyBadge(
                text = d2,
                backgroundColor = severity.uvBackgroundColor(),
                textColor = severity.uvContentColor(),
                number = severity.severity
            )

            // Only levels above zero have a description.
            if (severity.severity != 0) {
                Text(
                    text = stringResource(id = ResourceIdMapper.toResourceId(severity.toHealthAdvice())),
                    modifier = Modifier,
                    style = YrTheme.typography.caption
                )
            }

            // Gets the clamped page rather than currentPage, so the chart never receives an index
            // past the end of the list; each selection writes back into currentPage, while click
            // and drag are reported as nearby events tagged uv.
            UvChart(
                page,
                is24Hour,
                list,
                { updatedIndex ->
                    currentPage = updatedIndex
                },
                {
                    onNearbyIntent(NearbyEvent.ChartClickEvent("uv"))
                },
                {
                    onNearbyIntent(NearbyEvent.ChartDragEvent("uv"))
                }
            )

            // The click first records an analytics event for the footer link, then hands the same
            // link URL to onUrlClick.
            Card(
                onClick = {
                    snowplowTracker.trackEvent(UiEvent.LinkCardModalFooter("uv"))
                    onUrlClick(link.url)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundBase),
                content = UvModalComposables.cardLambda
            )
        }
    }
}
