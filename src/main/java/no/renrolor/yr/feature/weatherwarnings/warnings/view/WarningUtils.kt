/*
 * Compose building blocks for weather warning text: a bulleted list row and a section title, both
 * styled from YrTheme typography.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Lays out a bullet and the content side by side, top-aligned, so when the content wraps onto
 * several lines the bullet stays beside its first line.
 */
@Composable
fun WarningContentListItem(content: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The bullet uses the larger h4 style and 8dp of horizontal padding, which sets it apart
        // from the text4 content that follows.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp),
            text = "•",
            textAlign = TextAlign.Start,
            style = YrTheme.typography.h4
        )

        Text(
            text = content,
            textAlign = TextAlign.Start,
            style = YrTheme.typography.text4
        )
    }
}

/**
 * The 16dp top padding is four times the 4dp bottom padding, so the title sits closer to what
 * follows it than to what comes before it.
 */
@Composable
fun WarningTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
        style = YrTheme.typography.h4,
    )
}
