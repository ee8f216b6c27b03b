package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A stateless singleton with an empty body, so no semantics are added.
 */
private object ClearSemanticsTwo : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics, so the element is hidden from accessibility services.
    }
}
