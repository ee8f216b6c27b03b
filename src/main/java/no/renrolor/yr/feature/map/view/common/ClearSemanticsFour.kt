package no.renrolor.yr.feature.map.view.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A stateless singleton whose empty body leaves semantics unset.
 */
private object ClearSemanticsFour : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics, so the element is hidden from accessibility services.
    }
}
