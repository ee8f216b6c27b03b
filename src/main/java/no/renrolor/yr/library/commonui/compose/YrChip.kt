/*
 * Renders a 90.dp-wide chip with rounded corners on a Material Card, whose background, border and
 * text color all switch on isSelected, plus a preview that stacks a selected chip above an
 * unselected one.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The opt-in is needed because the Card overload that takes onClick is marked experimental in this
 * Material library.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun YrChip(
    title: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    val backgroundColor = if (isSelected) YrTheme.colors.themeTenDayChipSelectedBackground
    else YrTheme.colors.themeTenDayChipUnselectedBackground
    // A selected chip has no outline and is marked by its background color alone, while an
    // unselected one gets a 1.dp border in the divider color.
    val border = if (isSelected) null else BorderStroke(1.dp, YrTheme.colors.divider)
    Card(
        onClick = onClick,
        modifier = Modifier.width(90.dp),
        elevation = 0.dp,
        shape = shape,
        backgroundColor = backgroundColor,
        border = border,
    ) {
        // The text color follows the same selection flag as the background, so selected text
        // always sits on the selected background.
        val textColor =
            if (isSelected) YrTheme.colors.themeTenDayChipSelectedText
            else YrTheme.colors.themeTenDayChipUnselectedText
        Text(
            modifier = Modifier
                .padding(vertical = 8.dp),
            text = title,
            style = YrTheme.typography.h4,
            color = textColor,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun PreviewYrChips() {
    YrComposableTheme {
        Column {
            YrChip("5 Nov", true) { }
            YrChip("5 Nov", false) { }
        }
    }
}
