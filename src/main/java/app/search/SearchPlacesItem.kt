/*
 * Draws one tappable row in the search results: an optional clock icon, the place name over its
 * subtitle, and a distance label at the far end when the location has one. A tap anywhere on the
 * row hands the location's id to the caller's onClick, and the row itself keeps no state.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import location.LocationId
import no.renrolor.yr.R
import searchmodel.SearchLocation
import yr.theme.YrTheme

@Composable
@Suppress("FunctionNaming")
fun SearchPlacesItem(location: SearchLocation, showClockIcon: Boolean, onClick: (LocationId) -> Unit) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(YrColors.colorBackgroundBase)
            .clickable { onClick(location.locationId) }
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the icon is left out, the text column also drops its start padding, so the name
        // lines up with the row's inset.
        if (showClockIcon) {
            Icon(
                painter = painterResource(id = R.drawable.icon_clock),
                tint = YrColors.colorFillBase,
                contentDescription = null,
            )
        }
        // weight(1f) lets the text column take all leftover width, which pushes the distance label
        // against the right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = if (showClockIcon) 16.dp else 0.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Only the name is cut to one line with an ellipsis; the subtitle below has no line
            // limit and may wrap.
            Text(
                text = location.name,
                style = YrTheme.typography.body,
                color = YrColors.colorTextBase,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = location.subtitle,
                style = YrTheme.typography.caption.copy(color = YrColors.colorTextSubtle)
            )
        }
        // A null distance draws nothing, and the text column then reaches the row's end.
        location.distance?.let {
            Text(
                style = YrTheme.typography.caption,
                text = it
            )
        }
    }
}
