/*
 * Builds the top bar from two Koin-provided ViewModels. It reads the location item, the tooltip
 * flag and the extreme-weather result, then passes them with remembered click handlers to
 * LocationTopBar. Reading each State's value here makes this composable recompose whenever any of
 * the three flows emits.
 */
package app.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.main2.ExtremeWeatherViewModel
import app.location3.LocationAction
import app.location3.TopBarItem
import app.weather.alerts.ExtremeWeatherResult
import navigation.NavigationAction
import navigation.RootScreen
import org.koin.androidx.compose.koinViewModel

@Composable
fun YrTopBar(
    isLoggedIn: Boolean,
    onOpenDrawerClick: () -> Unit,
    onLocationClick: () -> Unit,
    onNavIntent: (NavigationAction) -> Unit,
    extremeWeatherViewModel: ExtremeWeatherViewModel = koinViewModel(),
    topBarViewModel: TopBarViewModel = koinViewModel()
) {
  val locationItem = unwrapLocation(
      state = topBarViewModel.topBarState.collectAsState())
  val visible = unwrapVisible(
      state = topBarViewModel.visibleState.collectAsState())
  val extremeLogin = extremeWeatherViewModel.state.collectAsState()
  val loginInfo = unwrapLoginState(
      state = extremeLogin)
  // Only an ExtremeWeatherNotification result counts as an alert, and any other result gives
  // false.
  val hasWeatherAlert = loginInfo is ExtremeWeatherResult.ExtremeWeatherNotification

  // Keyed on onNavIntent, so the same lambda instance is kept across recompositions unless the
  // navigation callback changes.
  val onSearchClick = remember(onNavIntent) {
    {
      onNavIntent(RootScreen.Search)
    }
  }

  val topBarNavIntent = remember(onNavIntent) {
    {
      onNavIntent(RootScreen.Warning)
    }
  }

  // Dismissing the tooltip reports ShownFavoriteTooltip back through the ViewModel, which launches
  // it to the repository.
  val onDefaultIntentClick = remember(topBarViewModel) {
    {
      topBarViewModel.intent(
          LocationAction.ShownFavoriteTooltip
      )
    }
  }

  // The tooltip flag drives isTransparent, the weather alert drives isFavourite and the login flag
  // drives hasGradient.
  LocationTopBar(
      topBarBO = locationItem,
      isTransparent = visible,
      isFavourite = hasWeatherAlert,
      hasGradient = isLoggedIn,
      onOpenDrawerClick = onOpenDrawerClick,
      onOpenSearchClick = onSearchClick,
      onLocationClick = onLocationClick,
      onWarningClick = topBarNavIntent,
      onTooltipDismissed = onDefaultIntentClick
  )
}

private fun unwrapLocation(state: State<TopBarItem>) = state.value

private fun unwrapVisible(state: State<Boolean>) = state.value

private fun unwrapLoginState(state: State<ExtremeWeatherResult>) = state.value
