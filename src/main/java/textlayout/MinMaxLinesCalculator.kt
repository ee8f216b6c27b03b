package textlayout

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Constrains a layout's min height to fit a minimum number of lines of text. The line heights are
 * measured once with sample text in the resolved input style and then reused.
 */
internal class MinMaxLinesCalculator(
    val layoutDirection: LayoutDirection,
    val inputTextStyle: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver,
) {
    // The input text style resolved for the layout direction
    private val resolvedStyle = resolveDefaults(inputTextStyle, layoutDirection)

    // The height of a single line of sample text
    private var singleLineHeight = Float.NaN

    // The height added by each line after the first, estimated from the first two lines
    private var lineHeightDelta = Float.NaN

    /**
     * Measures on the first call only. NaN in either cached field means not yet measured.
     */
    fun constrainToLines(inConstraints: Long, minLines: Int): Constraints {
        var singleLine = singleLineHeight
        var delta = lineHeightDelta
        if (singleLine.isNaN() || delta.isNaN()) {
            singleLine = Paragraph(
                sampleLine,
                resolvedStyle,
                Constraints(),
                density,
                fontFamilyResolver,
                emptyList(),
                emptyList(),
                1,
                TextOverflow.Clip,
            ).height.toFloat()

            // Measuring two lines captures the spacing a second line adds, which a single line
            // cannot show.
            val twoLineHeight = Paragraph(
                sampleTwoLines,
                resolvedStyle,
                Constraints(),
                density,
                fontFamilyResolver,
                emptyList(),
                emptyList(),
                2,
                TextOverflow.Clip,
            ).height.toFloat()

            // For example, one line at 20 and two lines at 46 give a delta of 26, so three lines
            // need 20 + 26 * 2 = 72.
            delta = twoLineHeight - singleLine
            singleLineHeight = singleLine
            lineHeightDelta = delta
        }

        // the height of the given min lines, within the max height
        val minHeight =
            if (minLines == 1) {
                // For one line the incoming minimum height is kept, so no measured height applies.
                Constraints(inConstraints).minHeight
            } else {
                // Clamped to 0 through the max height. A minLines of 0 gives singleLine - delta,
                // which can be negative.
                Math.round(singleLine + delta * (minLines - 1))
                    .coerceAtLeast(0)
                    .coerceAtMost(Constraints(inConstraints).maxHeight)

            }

        // The width bounds and max height pass through unchanged; only the min height changes.
        return Constraints(
            Constraints(inConstraints).minWidth,
            Constraints(inConstraints).maxWidth,
            minHeight,
            Constraints(inConstraints).maxHeight
        )
    }

    companion object {
        // A single cached instance
        private var cachedInstance: MinMaxLinesCalculator? = null

        /**
         * Tries the caller's instance, then the static one, and otherwise builds a new one.
         * Direction and resolver match by identity, style by equality after resolving, and density
         * by its density value only; font scale is not compared.
         */
        fun obtain(
            minMaxUtil: MinMaxLinesCalculator?,
            layoutDirection: LayoutDirection,
            paramStyle: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
        ): MinMaxLinesCalculator {
            // quick check for cached instance
            minMaxUtil?.run {
                if (layoutDirection === this.layoutDirection &&
                    resolveDefaults(paramStyle, layoutDirection) == this.inputTextStyle &&
                    density.density == this.density.density &&
                    fontFamilyResolver === this.fontFamilyResolver
                ) {
                    return this
                }
            }

            // slow check for cached static instance
            cachedInstance?.run {
                if (layoutDirection === this.layoutDirection &&
                    resolveDefaults(paramStyle, layoutDirection) == this.inputTextStyle &&
                    density.density == this.density.density &&
                    fontFamilyResolver === this.fontFamilyResolver
                ) {
                    return this
                }
            }

            // oh no, we have to make a new instance
            return MinMaxLinesCalculator(
                layoutDirection = layoutDirection,
                inputTextStyle = resolveDefaults(paramStyle, layoutDirection),
                density = Density(density.density, density.fontScale),
                fontFamilyResolver = fontFamilyResolver
            ).also {
                // Only one instance is kept, so every miss replaces it.
                cachedInstance = it
            }
        }
    }
}
