/*
 * Draws a 90dp-wide Material filter chip whose background, border and text colour follow the
 * isSelected flag, and registers a preview entry. The chip holds no selection state of its own.
 * The caller owns isSelected and must change it in onClick, or the chip keeps its current look.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun YrChips(chipTitle: String, isSelected: Boolean, onClick: () -> Unit) {
    FilterChip(
        modifier = Modifier.width(90.dp),
        selected = isSelected,
        colors =
            ChipDefaults.filterChipColors(
                selectedBackgroundColor = YrTheme.colors.onPrimary,
                backgroundColor = YrTheme.colors.themeTabBackground,
            ),
        border = if (isSelected) BorderStroke(1.dp, YrTheme.colors.divider) else null,
        onClick = { onClick() },
    ) {
        // The text fills the chip's width so that centre alignment applies across the whole 90dp
        // chip rather than just the text's own width.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = chipTitle,
            color = if (isSelected) YrTheme.colors.themeTabTextSelected else YrTheme.colors.themeTabText,
            style = YrTheme.typography.h4,
            textAlign = TextAlign.Center,
        )
    }
}

@Preview
@Composable
fun PreviewYrFilterChips() {
    YrComposableTheme {}
}
