/*
 * Shows either a list of warnings or one warning's detail view, chosen by the view model's
 * showWarning flag. A remembered openFromList flag records whether the detail was reached from the
 * list, and it sets the detail title. Going back from the detail calls openWarning(false) when the
 * list holds more than one warning. Otherwise it navigates back and clears the flag.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.feature.weatherwarnings.warnings.view.WarningView
import no.renrolor.yr.feature.weatherwarnings.warnings.view.WarningsList

@Composable
fun WarningsScreen(
    navigationIntent: (NavigationIntent) -> Unit,
    viewModel: WarningsViewModel = hiltViewModel()
) {
    // The flag is held by remember in this composition, not in the view model, so it starts false
    // again whenever the composable is created anew.
    var openFromList by remember { mutableStateOf(false) }

    if (viewModel.showWarning) {
        // When the presented warning's status is not OK, nothing is drawn, even though showWarning
        // is true.
        if (viewModel.presentedWarning.status.code == StatusCode.OK) {
            AnimatedVisibility(visible = viewModel.showWarning) {
                WarningView(
                    warning= viewModel.presentedWarning,
                    title = if (openFromList) {
                        // When the detail is opened from the list, the title is the generic header
                        // string; when it is opened directly, the title is the location name.
                        stringResource(id = R.string.warning_header)
                    } else {
                        viewModel.location
                    },
                    navigationIntent = navigationIntent,
                    popBack = {
                        if (viewModel.warningList.size > 1) {
                            viewModel.openWarning(false)
                        } else {
                            // With one warning or none in the list, back leaves the screen and
                            // resets the flag, so the next entry starts from false.
                            navigationIntent.invoke(NavigationIntent.GoBack)
                            openFromList = false
                        }
                    })
            }
        }
    } else {
        WarningsList(
            locationName = viewModel.location,
            warnings = viewModel.warningList,
            openWarning = { fromList: Boolean, warning: Warning ->
                if (fromList) {
                    // Only a pick from the list replaces the presented warning. A call with
                    // fromList false keeps the current one and only calls openWarning. setWarning
                    // runs before the flag is set and before openWarning is called.
                    viewModel.setWarning(warning)
                }
                openFromList = fromList
                viewModel.openWarning(fromList)
            },
            navigationIntent = navigationIntent
        )
    }
}
