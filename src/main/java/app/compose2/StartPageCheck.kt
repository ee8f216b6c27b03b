/*
 * Waits for the start page setting from StartPageViewModel, showing a loading view until it
 * arrives. It then renders content with a flag that is true when the start page is the location
 * list.
 */
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.settings.PageState
import app.settings.StartPage
import app.viewmodel2.StartPageViewModel
import compose.Loading
import org.koin.androidx.compose.koinViewModel

@Composable
fun StartPageCheck(viewModel: StartPageViewModel = koinViewModel<StartPageViewModel>(), content: @Composable (Boolean) -> Unit) {
  // collectAsState recomposes on every new state, so content runs again if the setting changes.
  val startPageState = viewModel.startPageState.collectAsState()

  when (val startPage = startPageState.value) {
    is PageState.Loading -> Loading()
    is PageState.Initialized -> content(startPage.startPage == StartPage.LocationList)
  }
}
