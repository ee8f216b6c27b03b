package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

/**
 * A null extrasProducer, or one returning null, falls through to the owner, which is resolved only
 * when extras are requested.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<CreationExtras> {
    // Falls back to the owner's default extras, or empty extras if it has no default factory.
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory)
                (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            else
                CreationExtras.Empty
}
