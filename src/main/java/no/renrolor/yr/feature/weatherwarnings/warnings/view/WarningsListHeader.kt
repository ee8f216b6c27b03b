package no.renrolor.yr.feature.weatherwarnings.warnings.view

// Missing piece of the older warning list, written from the header lambdas of the hand-copied
// ComposableSingletonsWarningsList.kt (ongoing: h3; upcoming: h3 with a 24 sp line height).

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flowextensions.capitalizeFirstLetter
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** Section heading of the warning list. */
@Composable
fun WarningsListHeader(text: String, isOngoing: Boolean) {
    Text(
        text = text.capitalizeFirstLetter(),
        modifier = Modifier.padding(bottom = 8.dp),
        style = if (isOngoing) YrTheme.typography.h3 else YrTheme.typography.h3.copy(lineHeight = 24.sp)
    )
}
