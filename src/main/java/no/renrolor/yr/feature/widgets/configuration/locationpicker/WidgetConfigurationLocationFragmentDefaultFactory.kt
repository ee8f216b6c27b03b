/*
 * Produces a ViewModelProvider.Factory on demand, preferring the lazily resolved owner's default
 * factory over the fragment's.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class WidgetConfigurationLocationFragmentDefaultFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is first resolved here, when a factory is requested, not at construction.
        val owner = ownerDelegate.value

        // An owner without HasDefaultViewModelProviderFactory falls through to the fragment.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory // fragment factory
    }
}
