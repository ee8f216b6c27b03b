/*
 * Captures the arguments of one Text.Text call for a plain String and replays it when invoked with
 * a composer and changed value. The constructor copies its arguments into final fields, except the
 * selection colors, which are dropped. invoke then forwards everything in constructor order, with
 * null in the selection-colors position. The three captured flag ints come next, followed by the
 * caller's composer and changed value.
 */
package app.compose;

import androidx.compose.ui.d_2;

import typography.TextStyle;

import runtime.Composer;

import fonts.FontFamily;
import fonts.FontVariation;
import fonts.FontWeight;

import selection.SelectionColors;

import decoration.BaselineShift;
import decoration.TextDecoration;

import functions.Function1;
import functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final String $text;
    public final d_2 $modifier;
    /**
     * These long fields are passed through as raw longs, and nothing in this class reads or
     * converts them.
     */
    public final long $color;
    public final long $fontSize;
    public final FontVariation $fontVariation;
    public final FontWeight $fontWeight;
    public final FontFamily $fontFamily;
    public final long $letterSpacing;
    public final BaselineShift $baselineShift;
    public final TextDecoration $textDecoration;
    public final long $lineHeight;
    /**
     * overflow, maxLines and minLines are plain ints forwarded as given. No range check and no
     * min-versus-max check happens here, so any such check must happen in Text.Text or in its
     * callers.
     */
    public final int $overflow;
    public final boolean $softWrap;
    public final int $maxLines;
    public final int $minLines;
    public final Function1 $onTextLayout;
    public final TextStyle $style;
    /**
     * These flag ints are captured at construction. invoke forwards them unchanged, ahead of the
     * caller's own changed value, which arrives as a separate Integer.
     */
    public final int $$changed$inlined;
    public final int $$changed1$inlined;
    public final int $$default$inlined;

    public TextFieldLambda(String text, d_2 modifier, long color, SelectionColors selectionColors, long fontSize, FontVariation fontVariation, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, BaselineShift baselineShift, TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Function1 onTextLayout,
                           TextStyle style, int changed, int changed1, int defaultFlags) {
        this.$text = text;
        this.$modifier = modifier;
        this.$color = color;
        this.$fontSize = fontSize;
        this.$fontVariation = fontVariation;
        this.$fontWeight = fontWeight;
        this.$fontFamily = fontFamily;
        this.$letterSpacing = letterSpacing;
        this.$baselineShift = baselineShift;
        this.$textDecoration = textDecoration;
        this.$lineHeight = lineHeight;
        this.$overflow = overflow;
        this.$softWrap = softWrap;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$onTextLayout = onTextLayout;
        this.$style = style;
        this.$$changed$inlined = changed;
        this.$$changed1$inlined = changed1;
        this.$$default$inlined = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Casting composer and changed throws ClassCastException on other types. The result of
        // Text.Text is returned as is.
        return Text.Text(
                this.$text,
                this.$modifier,
                this.$color,
                null,
                this.$fontSize,
                this.$fontVariation,
                this.$fontWeight,
                this.$fontFamily,
                this.$letterSpacing,
                this.$baselineShift,
                this.$textDecoration,
                this.$lineHeight,
                this.$overflow,
                this.$softWrap,
                this.$maxLines,
                this.$minLines,
                this.$onTextLayout,
                this.$style,
                this.$$changed$inlined,
                this.$$changed1$inlined,
                this.$$default$inlined,
                (Composer) composer,
                (Integer) changed);
    }
}
