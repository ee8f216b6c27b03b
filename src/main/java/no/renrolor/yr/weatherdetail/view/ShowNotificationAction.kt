/*
 * No-argument action that asks the fragment to show its notification.
 */
package no.renrolor.yr.weatherdetail.view

internal class ShowNotificationAction(private val fragment: MainFragment) : () -> Unit {
  override fun invoke() {
    fragment.showNotification()
  }
}
