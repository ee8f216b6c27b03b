/*
 * No-argument action that asks the fragment to open its location info.
 */
package no.renrolor.yr.weatherdetail.view

internal class OpenLocationInfoAction(private val fragment: MainFragment) : () -> Unit {
  override fun invoke() {
    fragment.openLocationInfo()
  }
}
