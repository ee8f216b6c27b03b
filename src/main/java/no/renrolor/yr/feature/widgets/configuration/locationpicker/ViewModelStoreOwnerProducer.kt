/*
 * Adapts an untyped producer to return a ViewModelStoreOwner; the cast throws if it yields null or
 * another type.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) :
    kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer.invoke() as ViewModelStoreOwner
}
