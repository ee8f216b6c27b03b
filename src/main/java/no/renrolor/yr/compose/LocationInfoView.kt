/*
 * Shows a location's details as a stacked column on the theme surface: the name always, then
 * region, sub-region, elevation and coordinates, each only when its value is non-null. Optional
 * lines are added through let blocks, so a missing value leaves no empty row or spacing behind.
 * Top padding separates the groups: region and elevation get 8dp, the coordinates row 16dp, and
 * the sub-region sits flush under the line above it.
 */
package no.renrolor.yr.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.topbar.LocationInfoBO
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun LocationInfoView(
    locationInfo: LocationInfoBO,
    modifier: Modifier = Modifier,
) {
    // The background comes before the padding modifiers, so the surface colour also fills the 16dp
    // side and bottom insets.
    Column(
        modifier =
            modifier
                .background(YrTheme.colors.surface)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = locationInfo.name,
            style = YrTheme.typography.h3,
        )
        locationInfo.region?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = YrTheme.typography.text4,
            )
        }
        // With no top padding, the sub-region reads as a continuation of the region line, or of
        // the name when region is null.
        locationInfo.subRegion?.let {
            Text(
                text = it,
                style = YrTheme.typography.text4,
            )
        }
        locationInfo.elevation?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = YrTheme.typography.text4,
            )
        }
        locationInfo.coordinates?.let {
            Row(
                modifier = Modifier.padding(top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // A null description leaves the icon out of accessibility output, and the
                // coordinate text next to it carries the meaning.
                Icon(
                    painter = painterResource(id = R.drawable.icon_location),
                    contentDescription = null,
                    tint = YrTheme.colors.textWeak,
                )
                Text(
                    text = it,
                    color = YrTheme.colors.textWeak,
                    style = YrTheme.typography.text4,
                )
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun LocationInfoPreview() {
    YrComposableTheme {
    }
}
