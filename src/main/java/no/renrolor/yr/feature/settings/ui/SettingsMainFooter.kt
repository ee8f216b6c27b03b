package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.time.ZonedDateTime

import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun ColumnScope.SettingsMainFooter(onActivateSuperUser: () -> Unit) {
    // The tap count survives recomposition through remember but starts again at zero when the
    // footer leaves composition. It is never reset, so only the fifth tap calls the callback, and
    // later taps do not.
    val state = remember { mutableIntStateOf(0) }
    Text(
        text = stringResource(
            R.string.preference_about_yr_copyright, ZonedDateTime.now().year
        ),
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 16.dp),
        textAlign = TextAlign.Center,
        style = YrTheme.typography.text5
    )
    // The remembered interaction source and null indication make the logo clickable without a
    // ripple or any other visual feedback.
    Icon(
        painter = painterResource(R.drawable.image_nrk_met_logo),
        contentDescription = stringResource(R.string.accessibility_met_yr_logo),
        modifier = Modifier
            .width(200.dp)
            .align(alignment = Alignment.CenterHorizontally)
            .padding(top = 16.dp, bottom = 32.dp).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    // Five taps on the logo activate super user mode
                    state.intValue++
                    if (state.intValue ==5) {
                        onActivateSuperUser()
                    }
                }
            ),
        tint = YrTheme.colors.onBackground
    )
}
    /**
     * Wraps the footer in a light theme and a Column because SettingsMainFooter needs a
     * ColumnScope receiver.
     */
    @Composable
    fun PreviewSettingsMainFooter() {
    YrComposableTheme(false) { Column { SettingsMainFooter(onActivateSuperUser = {} ) } }
    }
