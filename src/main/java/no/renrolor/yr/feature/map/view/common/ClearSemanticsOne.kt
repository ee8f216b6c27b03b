package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A stateless singleton, so every use passes the same instance.
 */
private object ClearSemanticsOne : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics, so the element is hidden from accessibility services.
    }
}
