package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** Preview in the app's theme; hasLargeFonts adds a run with the largest font scale. */
@Preview
annotation class YrPreviews(val hasLargeFonts: Boolean = true)

/** Preview on a phone-sized device. */
@Preview(device = "id:pixel_5")
annotation class DevicePreviews

@Composable
fun YrHeading1(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, style = YrTheme.typography.h1)
}

@Composable
fun YrHeading5(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier, style = YrTheme.typography.h5)
}

/**
 * The day of an ISO date in a rounded capsule: "EEEE d. MMMM", or "d.M." in the new format.
 */
@Composable
fun TimeCapsule(date: String, isNewFormat: Boolean, textAlignCenter: Boolean, modifier: Modifier = Modifier) {
    Text(
        ZonedDateTime.parse(date).format(DateTimeFormatter.ofPattern(if (isNewFormat) "d.M." else "EEEE d. MMMM")),
        modifier.background(YrTheme.colors.background, RoundedCornerShape(12.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
        style = YrTheme.typography.text5,
        textAlign = if (textAlignCenter) TextAlign.Center else TextAlign.Start,
    )
}

/** The items one after another, wrapping onto new rows. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> YrUiFlow(
    items: List<T>,
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable (T) -> Unit,
) {
    FlowRow(modifier, horizontalArrangement = horizontalArrangement, verticalArrangement = Arrangement.Top) {
        items.forEach { Box(Modifier.align(verticalAlignment)) { itemContent(it) } }
    }
}
