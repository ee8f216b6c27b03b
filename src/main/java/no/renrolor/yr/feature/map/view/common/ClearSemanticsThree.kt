package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A stateless singleton; the empty body adds no semantics properties.
 */
private object ClearSemanticsThree : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics, so the element is hidden from accessibility services.
    }
}
