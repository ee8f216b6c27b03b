/*
 * Callers pass only texts, a click action and the row content, and the shell fixes type and colour
 * for each line. The title uses title type in the base colour, the subtitle caption type in a
 * subtle colour, and the footer caption type in the link colour. A null subtitle or footer drops
 * that line together with its 8 dp gap.
 */
package nearby.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import yr.theme.YrTheme

/**
 * The frame every card of the Other-conditions overview shares: a clickable card with the title,
 * an optional subtitle, the card's own content in a row, and an optional footer line.
 */
@Composable
fun NearbyCard(
    title: String,
    subtitle: String?,
    footer: String?,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // Padding comes before clickable, so the 16 dp side margins are outside the touch area and
    // only the card itself reacts to a tap.
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundLower),
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, style = YrTheme.typography.title, color = YrColors.colorTextBase)
            if (subtitle != null) {
                Text(text = subtitle, style = YrTheme.typography.caption, color = YrColors.colorTextSubtle)
            }
            // SpaceBetween pushes the first and last items of the content to the two ends; a
            // single item stays at the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = content,
            )
            if (footer != null) {
                Text(text = footer, style = YrTheme.typography.caption, color = YrColors.colorTextLink)
            }
        }
    }
}
