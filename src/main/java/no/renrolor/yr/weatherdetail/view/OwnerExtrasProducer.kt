/*
 * Supplies CreationExtras when called. A passed producer's result always wins, and the lazy owner
 * is read only when there is no producer. The owner then gives its default extras, or
 * CreationExtras.Empty if it has no defaults.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val defaultFactory: CreationExtras =
            extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        return defaultFactory
    }
}
