/*
 * Composable that builds the toolbar from the fragment's view model state, wiring a title click to
 * open location info and a warning click to show a notification.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.runtime.Composable
import timber.log.Timber

/** Shows the toolbar with the current location title, location icon and warnings. */
internal class ToolbarContent(private val fragment: MainFragment) {
  @Composable
  operator fun invoke() {
    // Runs on every recomposition, so the title is logged each time, not only when it changes.
    Timber.d("Location setted " + fragment.viewModel.toolbarTitle)
    Toolbar(
      toolbarTitle = fragment.viewModel.toolbarTitle,
      displayCurrentLocationIcon = fragment.viewModel.displayCurrentLocationIcon,
      warnings = fragment.viewModel.warnings,
      onClick = OpenLocationInfoAction(fragment),
      onWarningClick = ShowNotificationAction(fragment)
    )
  }
}
