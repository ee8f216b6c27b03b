/*
 * Wraps an owner-producing function and calls it again on every invoke, keeping no cached result.
 */
package no.renrolor.yr.feature.map

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
