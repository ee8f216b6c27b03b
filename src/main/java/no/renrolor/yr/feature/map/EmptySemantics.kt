package no.renrolor.yr.feature.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A shared no-op block for call sites that require a semantics lambda.
 */
object EmptySemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Used by the semantics modifier; adds no semantics properties
    }
}
