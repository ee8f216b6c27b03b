/*
 * Forwards each call to the wrapped function and returns whichever ViewModelStoreOwner it
 * produces.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
