/*
 * Result callback for a resolution attempt: when told to proceed it reloads the view first, then
 * refreshes the permission status.
 */
package no.renrolor.yr.weatherdetail.view

internal class ResolutionResultHandler(private val fragment: MainFragment) : (Boolean) -> Unit {
  override fun invoke(shouldProceed: Boolean) {
    if (shouldProceed) {
      fragment.viewDidLoad(forceRefresh = false)
      fragment.platformService.updatePermissionStatus()
    }
  }
}
