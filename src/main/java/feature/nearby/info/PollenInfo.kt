/*
 * Shows a static pollen info panel with a title, a close icon and one body text, on a background
 * with rounded top corners only. Its only behaviour is calling onCloseClick when the icon is
 * tapped, and it keeps no state, so the caller decides whether the panel is shown.
 */
package feature.nearby.info

import yr.theme.YrTheme as AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import resources.R

@Composable
fun PollenInfo(onCloseClick: () -> Unit) {
    val backgroundShape = RoundedCornerShape(
        topStart = 10.dp,
        topEnd = 10.dp,
    )
    Column(
        modifier = Modifier
            .background(AppColors.colorBackgroundBase, backgroundShape)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
    ) {
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.nearby_pollen_info_title),
                style = AppTheme.typography.headline,
            )
            // The weighted spacer takes all the free width in the row, pushing the close icon to
            // the far right edge.
            Spacer(modifier = Modifier.weight(1F))
            // The icon's accessibility label reuses the map legend's close string, so changing
            // that resource changes both places.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.nearby_map_legend_close_accessibility),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onCloseClick() },
                tint = AppColors.colorIcon,
            )
        }
        Text(
            text = stringResource(R.string.nearby_radar_map_copyright),
            modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
            style = AppTheme.typography.body,
        )
    }
}
