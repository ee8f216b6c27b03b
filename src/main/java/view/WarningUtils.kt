/*
 * Small text building blocks for warning screens: a bulleted list row and a section heading, both
 * styled from YrTheme typography.
 */
package view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import yr.theme.YrTheme

@Composable
fun WarningContentListItem(content: String) {
    // The bullet and the text sit in one vertically centered Row. The bullet gets 8 dp padding on
    // both sides and a larger style than the item text.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("•", Modifier.padding(horizontal = 8.dp), textAlign = TextAlign.Start, style = YrTheme.typography.bodyLarge)
        Text(content, textAlign = TextAlign.Start, style = YrTheme.typography.bodySmall)
    }
}

/**
 * Spacing is uneven, 16 dp above and 4 dp below, so a title sits closer to the content it heads.
 */
@Composable
fun WarningTitle(title: String) =
    Text(
        text = title,
        modifier =
            Modifier.padding(
                top = 16.dp,
                bottom = 4.dp,
            ),
        style = YrTheme.typography.bodyLarge,
    )
