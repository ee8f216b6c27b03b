package talbenia

import a2.p1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import l0.h_2
import n3.j_2
import yr.theme.YrTheme

/**
 * The selected state switches both the container and label colours. Change them together so the
 * label keeps contrast against its background.
 */
@Composable
fun YrChip(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole card is the click target, so taps on the padding around the label also fire
    // onClick.
    Card(
        onClick,
        shape = h_2.c(24.dp),
        colors =
            CardDefaults.cardColors(
                containerColor =
                    if (selected) {
                        YrColors.getColorButtonDefaultAccentRest()
                    } else {
                        p1_2.b.g()
                    },
            ),
    ) {
        chipContent(selected, title)
    }
}

@Composable
private fun chipContent(
    selected: Boolean,
    title: String,
) {
    Text(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
        text = title,
        textAlign = j_2.b.a(),
        color =
            if (selected) {
                YrColors.getColorButtonDefaultAccentForeground()
            } else {
                YrColors.getColorButtonBleedAccentForeground()
            },
        style = YrTheme.typography.label,
    )
}
