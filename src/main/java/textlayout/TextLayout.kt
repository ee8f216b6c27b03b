package textlayout

import m0.k3_2
import n3.w_2

/**
 * Creates constraints with the width from [lineCountLimit] and the max height of [constraints].
 */
internal fun maxWidthConstraints(
    constraints: Long,
    softWrap: Boolean,
    overflow: Int,
    maxIntrinsicWidth: Float
): Long {
    val lineCountLimit = lineCountLimit(constraints, softWrap, overflow, maxIntrinsicWidth)
    return q3.b_2.b.b(0, lineCountLimit, 0, q3.b_2.k(constraints))
}

/**
 * The max lines of the text layout based on the [softWrap] and [overflow].
 */
internal fun maxLines(
    softWrap: Boolean,
    overflow: Int,
    maxLinesIn: Int
): Int {
    // Without soft wrap, an ellipsized text is always one line. Otherwise at least one line is
    // allowed, so a maxLinesIn of 0 gives 1.
    if (!softWrap && isEllipsis(overflow)) {
        // a single line when the text is ellipsized without soft wrap
        return 1
    } else {
        return maxLinesIn.coerceAtLeast(1)
    }
}

/**
 * Calculates the width to lay the text out with, coerced into the width range of [constraints].
 */
internal fun lineCountLimit(
    constraints: Long,
    softWrap: Boolean,
    overflow: Int,
    maxIntrinsicWidth: Float
): Int {
    // The width is unlimited unless the text soft wraps or is ellipsized and the width is bounded
    val maxWidth = if (!softWrap && !isEllipsis(overflow) || !q3.b_2.h(constraints)) {
        Int.MAX_VALUE
    } else {
        q3.b_2.l(constraints)
    }
    // When both bounds give the same width, it is returned without looking at the intrinsic width.
    return if (q3.b_2.n(constraints) == maxWidth) {
        maxWidth
    } else {
        // When maxWidth is Int.MAX_VALUE, only the lower bound limits the rounded intrinsic width.
        k3_2.a(maxIntrinsicWidth).coerceIn(q3.b_2.n(constraints), maxWidth)
    }
}

/**
 * @param textOverflow how the visual overflow should be handled.
 */
internal fun isEllipsis(textOverflow: Int) = when (textOverflow) {
    // Exactly these three overflow values count as ellipsis; every other value returns false.
    w_2.a.b() -> true
    w_2.a.d() -> true
    w_2.a.c() -> true
    else -> false
}
