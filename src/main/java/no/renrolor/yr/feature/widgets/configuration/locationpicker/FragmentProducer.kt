/*
 * Wraps a fragment as a no-argument function returning that same instance.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke() = fragment
}
