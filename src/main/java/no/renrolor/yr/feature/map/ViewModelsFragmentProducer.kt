/*
 * Each invoke returns the same fragment that was passed in at construction.
 */
package no.renrolor.yr.feature.map

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProducer(private val viewModelsFragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = viewModelsFragment
}
