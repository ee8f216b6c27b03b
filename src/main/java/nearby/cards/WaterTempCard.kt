package nearby.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import extensions.toDp
import nearby.cards.utils.NearbyBadge
import watertemp.WaterTemperatureBO
import yr.theme.YrTheme

/**
 * One water temperature (or bathing spot) in the row of WaterTempView: the place, its temperature
 * as a badge (warm water red, cold blue), the distance and the source. Each card reports its
 * measured height so the row can give every card the tallest height (minHeight, in px).
 */
@Composable
fun WaterTempCard(
    waterTemperature: WaterTemperatureBO,
    minHeight: Int,
    onHeight: (Int) -> Unit,
) {
    Card(
        modifier = Modifier
            .width(160.dp)
            .defaultMinSize(minHeight = minHeight.toDp())
            .onSizeChanged { onHeight(it.height) },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundLower),
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(waterTemperature.locationName, style = YrTheme.typography.bodyBold, color = YrColors.colorTextBase)
            NearbyBadge(
                text = "${waterTemperature.temperature}°",
                backgroundColor = if (waterTemperature.isWarm) YrColors.colorBackgroundSubtleRed else YrColors.colorBackgroundSubtleCoreBlue,
                textColor = if (waterTemperature.isWarm) YrColors.colorTextDarkenRed else YrColors.colorTextDarkenCoreBlue,
            )
            Text(waterTemperature.distanceFromLocation, style = YrTheme.typography.caption, color = YrColors.colorTextSubtle)
            waterTemperature.sourceDisplayName?.let {
                Text(it, style = YrTheme.typography.caption, color = YrColors.colorTextSubtle)
            }
        }
    }
}
