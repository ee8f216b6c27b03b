/*
 * Function object that always returns the fragment it was built with.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.fragment.app.Fragment

class OwningFragmentProvider(private val thisViewModels: Fragment) : (() -> Fragment) {
  override fun invoke() = thisViewModels
}
