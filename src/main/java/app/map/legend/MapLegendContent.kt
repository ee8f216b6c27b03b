/*
 * Lays out a map legend in Compose. A padded column starts with a header row of icon and subtitle,
 * then adds one swatch row for each colour and label pair.
 */
package app.map.legend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import yr.theme.YrTheme

/**
 * Shared body of the scale legends (temperature, ocean temperature, wind): a header with the
 * layer icon and unit line, then one colour swatch and label per step, in the order given.
 */
@Composable
fun MapLegendContent(
    icon: Int,
    subtitle: String,
    title: String,
    legends: List<Pair<Color, String>>,
) {
    // The outer column has 8 dp padding on every side and puts 2 dp between each of its children.
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        modifier = Modifier.padding(8.dp),
    ) {
        // The header's 8 dp bottom padding adds to the 2 dp column spacing, so the first swatch
        // sits 10 dp below the header.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(bottom = 8.dp),
        ) {
            // The title is never drawn as text. It only serves as the icon's content description,
            // and the icon is drawn at 16 dp in the base text colour.
            Icon(
                painter = painterResource(icon),
                contentDescription = title,
                modifier = Modifier.size(16.dp),
                tint = YrColors.colorTextBase,
            )
            Text(text = subtitle, style = YrTheme.typography.label)
        }
        // Rows follow the list order, and an empty list leaves only the header.
        legends.forEach { (color, label) ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The swatch is 8 dp wide and 16 dp tall, filled with the pair's colour.
                Box(modifier = Modifier.size(8.dp, 16.dp).background(color))
                Text(text = label, style = YrTheme.typography.label)
            }
        }
    }
}
