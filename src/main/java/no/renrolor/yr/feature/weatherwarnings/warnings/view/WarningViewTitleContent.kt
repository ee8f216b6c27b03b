/*
 * Compose text for a top bar title, showing the string given at construction in the theme's h4
 * style and solid text color.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** Title of the warning view's top bar. */
internal class WarningViewTitleContent(
    private val titleHeader: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = titleHeader,
            style = YrTheme.typography.h4,
            color = YrTheme.colors.textSolid,
        )
    }
}
