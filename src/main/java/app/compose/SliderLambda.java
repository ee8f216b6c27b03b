/*
 * Captures the arguments of one ComponentsKt.ListItem call and replays it when invoked with a
 * composer and changed value. Several field names differ from the constructor parameters they
 * hold, so read the constructor to see which value each field carries. invoke forwards the fields
 * in constructor order.
 */
package app.compose;

import androidx.compose.ui.d_2;

import typography.TextStyle;

import foundation.Style;

import runtime.Composer;

import functions.Function2;
import functions.Function3;

import alignment.Alignment;

public final class SliderLambda implements Function2 {
    public final d_2 $modifier;
    public final Function2 $label;
    public final TextStyle $style;
    public final Function2 $value;
    public final TextStyle $valueStyle;
    public final Alignment.Horizontal $paddingValues;
    public final Function2 $text;
    public final Function3 $shape;
    public final float $onClick;
    public final Style $behavior;
    public final Shape $modifier$inlined;
    public final int $$changed$inlined;
    public final int $$changed1$inlined;
    public final int $$changed2$inlined;

    /**
     * The padding argument is not stored, and invoke passes null in its place. The three changed
     * ints are kept separately and forwarded in the same order.
     */
    public SliderLambda(d_2 modifier, Function2 label, TextStyle style, Function2 value, TextStyle valueStyle, Alignment.Horizontal horizontalAlignment, Function2 text, Function3 shape, float onClick, Style behavior, Shape containerShape, PaddingValues contentPadding, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$label = label;
        this.$style = style;
        this.$value = value;
        this.$valueStyle = valueStyle;
        // $paddingValues receives the horizontal alignment, and the containerShape parameter is
        // stored in $modifier$inlined below.
        this.$paddingValues = horizontalAlignment;
        this.$text = text;
        this.$shape = shape;
        this.$onClick = onClick;
        this.$behavior = behavior;
        this.$modifier$inlined = containerShape;
        this.$$changed$inlined = changed;
        this.$$changed1$inlined = changed1;
        this.$$changed2$inlined = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments are cast, so input of the wrong type throws ClassCastException.
        return ComponentsKt.ListItem(this.$modifier, this.$label, this.$style, this.$value, this.$valueStyle, this.$paddingValues, this.$text, this.$shape, this.$onClick, this.$behavior, this.$modifier$inlined, null, this.$$changed$inlined, this.$$changed1$inlined, this.$$changed2$inlined, (Composer) composer, (Integer) changed);
    }
}
