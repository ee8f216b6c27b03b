/*
 * Returns the ViewModelStore of a lazily resolved owner; the first invoke forces the Lazy,
 * resolving that owner.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
