package textlayout

import c3.d0_2
import c3.f3_2
import c3.g3_2
import n3.w_2
import q3.v_2

/**
 * Constrains a layout's min height to fit a minimum number of lines of text. The line heights are
 * measured once with sample text in the resolved input style and then reused.
 */
internal class MinMaxLinesCalculator(
    val layoutDirection: v_2,
    val inputTextStyle: f3_2,
    val density: q3.e_2,
    val fontFamilyResolver: g3.l_2.b_2,
) {
    // The input text style resolved for the layout direction
    private val resolvedStyle = g3_2.d(inputTextStyle, layoutDirection)

    // The height of a single line of sample text
    private var singleLineHeight = Float.NaN

    // The height added by each line after the first, estimated from the first two lines
    private var lineHeightDelta = Float.NaN

    /**
     * Measures on the first call only. NaN in either cached field means not yet measured.
     */
    fun constrainToLines(inConstraints: Long, minLines: Int): Long {
        var singleLine = singleLineHeight
        var delta = lineHeightDelta
        if (singleLine.isNaN() || delta.isNaN()) {
            singleLine = d0_2.b(
                sampleLine,
                resolvedStyle,
                q3.c_2.b(0, 0, 0, 0, 15, null),
                density,
                fontFamilyResolver,
                null,
                null,
                1,
                w_2.a.a(),
                96,
                null,
            ).height.toFloat()

            // Measuring two lines captures the spacing a second line adds, which a single line
            // cannot show.
            val twoLineHeight = d0_2.b(
                sampleTwoLines,
                resolvedStyle,
                q3.c_2.b(0, 0, 0, 0, 15, null),
                density,
                fontFamilyResolver,
                null,
                null,
                2,
                w_2.a.a(),
                96,
                null,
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
                q3.b_2.m(inConstraints)
            } else {
                // Clamped to 0 through the max height. A minLines of 0 gives singleLine - delta,
                // which can be negative.
                Math.round(singleLine + delta * (minLines - 1))
                    .coerceAtLeast(0)
                    .coerceAtMost(q3.b_2.k(inConstraints))

            }

        // The width bounds and max height pass through unchanged; only the min height changes.
        return q3.c_2.a(
            q3.b_2.n(inConstraints),
            q3.b_2.l(inConstraints),
            minHeight,
            q3.b_2.k(inConstraints)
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
            layoutDirection: v_2,
            paramStyle: f3_2,
            density: q3.e_2,
            fontFamilyResolver: g3.l_2.b_2,
        ): MinMaxLinesCalculator {
            // quick check for cached instance
            minMaxUtil?.run {
                if (layoutDirection === this.layoutDirection &&
                    g3_2.d(paramStyle, layoutDirection) == this.inputTextStyle &&
                    density.density == this.density.density &&
                    fontFamilyResolver === this.fontFamilyResolver
                ) {
                    return this
                }
            }

            // slow check for cached static instance
            cachedInstance?.run {
                if (layoutDirection === this.layoutDirection &&
                    g3_2.d(paramStyle, layoutDirection) == this.inputTextStyle &&
                    density.density == this.density.density &&
                    fontFamilyResolver === this.fontFamilyResolver
                ) {
                    return this
                }
            }

            // oh no, we have to make a new instance
            return MinMaxLinesCalculator(
                layoutDirection = layoutDirection,
                inputTextStyle = g3_2.d(paramStyle, layoutDirection),
                density = q3.g_2.a(density.density, density.V0()),
                fontFamilyResolver = fontFamilyResolver
            ).also {
                // Only one instance is kept, so every miss replaces it.
                cachedInstance = it
            }
        }
    }
}
