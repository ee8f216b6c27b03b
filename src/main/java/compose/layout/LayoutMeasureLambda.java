/*
 * Stores six values captured at construction and, on each invoke, hands them together with the
 * incoming argument to LayoutPlacement.placeLayout, returning whatever that call returns.
 */
package compose.layout;

import a2.y3_2;

import androidx.compose.ui.layout.s_2;

import of.l_2;

public final class LayoutMeasureLambda implements l_2 {
    public final boolean $animated;
    public final float $endOffset;
    public final LayoutState $layoutState;
    public final float $startOffset;
    public final y3_2 $transition;
    public final s_2 scope;

    public LayoutMeasureLambda(s_2 scope, LayoutState layoutState, boolean animated, float startOffset, float endOffset, y3_2 transition) {
        this.scope = scope;
        this.$layoutState = layoutState;
        this.$animated = animated;
        this.$startOffset = startOffset;
        this.$endOffset = endOffset;
        this.$transition = transition;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to s_2.a_2 before the call, so any other type fails with
        // ClassCastException and placeLayout never runs.
        return LayoutPlacement.placeLayout(this.scope, this.$layoutState, this.$animated, this.$startOffset, this.$endOffset, this.$transition, (s_2.a_2) obj);
    }
}
