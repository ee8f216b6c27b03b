/*
 * Waits for the start-page setting before showing content. While it loads, a loading indicator is
 * shown; once initialized, content gets true when the start page is the location list and false
 * otherwise.
 */
package no.renrolor.yr.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.common.StartPageViewModel
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.library.commonui.compose.Loading

@Composable
fun StartPageCheck(
    viewModel: StartPageViewModel = hiltViewModel(),
    content: @Composable (Boolean) -> Unit,
) {
    // Any other state draws nothing.
    when (val startPageState = viewModel.startPage.collectAsState().value) {
        is SettingsBO.StartPageBO.Initialized -> content(startPageState.startPage == SettingsBO.StartPages.LocationList)
        is SettingsBO.StartPageBO.Loading -> Loading()
        else -> Unit
    }
}
