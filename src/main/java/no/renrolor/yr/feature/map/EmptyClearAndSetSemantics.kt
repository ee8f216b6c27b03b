package no.renrolor.yr.feature.map

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Passed to clearAndSetSemantics, this empty block drops descendant semantics and adds none.
 */
object EmptyClearAndSetSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Used by clearAndSetSemantics compose. defines that we should not use any semantics
    }
}
