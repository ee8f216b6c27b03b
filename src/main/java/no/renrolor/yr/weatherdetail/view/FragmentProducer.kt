/*
 * Hands back the same fragment it was constructed with on every call.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
