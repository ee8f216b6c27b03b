/*
 * Draws the header above search results as a full-width column on the base background color. When
 * showNearby is true, a nearby-search button is shown above a section heading whose text comes
 * from the last_search string resource.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.ui.colors.YrColors
import compose.HighlightButton
import no.renrolor.yr.R
import yr.theme.YrTheme

/**
 * showNearby defaults to false, so callers that leave it out get only the heading, and
 * onNearbyClicked then goes unused.
 */
@Composable
fun SearchResultHeader(
    showNearby: Boolean = false,
    onNearbyClicked: () -> Unit
) {
    // Top padding depends on the button, for example 16dp when showNearby is true and 8dp
    // otherwise, while the bottom padding stays 8dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(YrColors.colorBackgroundBase)
            .padding(
                top = if (showNearby) 16.dp else 8.dp,
                bottom = 8.dp,
            )
    ) {
        if (showNearby) {
            HighlightButton(
                text = stringResource(id = R.string.search_nearby),
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                icon = R.drawable.icon_location_target_on_secondary,
                onClick = onNearbyClicked
            )
        }
        // The two padding modifiers stack to 16dp on each side plus 16dp on top, so the heading
        // sits 16dp below the button or below the column's top padding.
        Text(
            text = stringResource(id = R.string.last_search),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            style = YrTheme.typography.sectionHeader
        )
    }
}
