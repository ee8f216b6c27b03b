/*
 * Renders the sun section of a day as either a polar day or night notice or a sunrise and sunset
 * pair, each preceded by a TableDivider. SunriseAndSunSet places two SunInfoItem columns side by
 * side, while PolarSun shows one icon over an info text. Both mark their container as a traversal
 * group so screen readers read its pieces together.
 */
package app.tendays.view

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.forecast5.ForecastTableBO as ForecastTable
import app.forecast5.PolarState2 as PolarState
import app.tendays.R
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import androidx.compose.ui.semantics.isTraversalGroup

@Composable
fun PolarSun(polarSun: ForecastTable.SunInfo.PolarSun, modifier: Modifier) {
    TableDivider(modifier)
    // Built from the caller's modifier, which the divider above also receives, so any size or
    // padding it holds applies to both.
    val customModifier = modifier.padding(vertical = 8.dp).fillMaxWidth()
    Column(
        modifier = customModifier.semantics {
            isTraversalGroup = true
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The end padding widens the icon's box on one side, so in this centred column the glyph
        // sits 4dp left of centre.
        Icon(
            painter = painterResource(
                when (polarSun.polarState) {
                    // Every state other than PolarDay gets the polar night icon.
                    PolarState.PolarDay -> R.drawable.ic_polar_day
                    else -> R.drawable.ic_polar_night
                }
            ),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = AppColors.colorGraphSunSunFill,
        )
        Text(
            text = polarSun.info,
            modifier = Modifier.padding(vertical = 2.dp),
            color = AppColors.colorTextSubtle,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * One column for a sun event: icon, then caption title, then the value in stronger body text; the
 * icon has no description, so screen readers read only the title and the value.
 */
@Composable
private fun SunInfoItem(item: ForecastTable.SunInfoItem, @DrawableRes icon: Int) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = AppColors.colorGraphSunSunFill,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = item.title,
                modifier = Modifier.padding(vertical = 2.dp),
                color = AppColors.colorTextSubtle,
                style = AppTheme.typography.caption,
            )
            Text(
                text = item.value,
                color = AppColors.colorTextBase,
                style = AppTheme.typography.body,
            )
        }
    }

}

@Composable
fun SunriseAndSunSet(sunInfo: ForecastTable.SunInfo.SunriseAndSunSet, modifier: Modifier) {
    TableDivider(modifier)
    // This row starts from a fresh Modifier; the caller's modifier reaches only the divider.
    val customModifier = Modifier.fillMaxWidth().padding(vertical = 13.dp)
    // SpaceEvenly with two items leaves three equal gaps, and Top alignment keeps both icons level
    // if one column grows taller.
    Row(
        modifier = customModifier.semantics {
            isTraversalGroup = true
        },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        SunInfoItem(item = sunInfo.sunRise, icon = R.drawable.ic_sunrise)
        SunInfoItem(item = sunInfo.sunSet, icon = R.drawable.ic_sunset)
    }
}
