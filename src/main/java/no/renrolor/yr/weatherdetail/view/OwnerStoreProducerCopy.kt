/*
 * Gives the ViewModelStore belonging to the owner, which is obtained by reading the lazy
 * delegate's value when invoked.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducerCopy(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
