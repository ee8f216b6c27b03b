package textlayout

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.text.style.TextOverflow
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Creates constraints with the width from [lineCountLimit] and the max height of [constraints].
 */
internal fun maxWidthConstraints(
    constraints: Long,
    softWrap: Boolean,
    overflow: TextOverflow,
    maxIntrinsicWidth: Float
): Constraints {
    val lineCountLimit = lineCountLimit(constraints, softWrap, overflow, maxIntrinsicWidth)
    return Constraints.fitPrioritizingWidth(0, lineCountLimit, 0, Constraints(constraints).maxHeight)
}

/**
 * The max lines of the text layout based on the [softWrap] and [overflow].
 */
internal fun maxLines(
    softWrap: Boolean,
    overflow: TextOverflow,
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
    overflow: TextOverflow,
    maxIntrinsicWidth: Float
): Int {
    // The width is unlimited unless the text soft wraps or is ellipsized and the width is bounded
    val maxWidth = if (!softWrap && !isEllipsis(overflow) || !Constraints(constraints).hasBoundedWidth) {
        Int.MAX_VALUE
    } else {
        Constraints(constraints).maxWidth
    }
    // When both bounds give the same width, it is returned without looking at the intrinsic width.
    return if (Constraints(constraints).minWidth == maxWidth) {
        maxWidth
    } else {
        // When maxWidth is Int.MAX_VALUE, only the lower bound limits the rounded intrinsic width.
        ceil(maxIntrinsicWidth).roundToInt().coerceIn(Constraints(constraints).minWidth, maxWidth)
    }
}

/**
 * @param textOverflow how the visual overflow should be handled.
 */
internal fun isEllipsis(textOverflow: TextOverflow) = when (textOverflow) {
    // Exactly these three overflow values count as ellipsis; every other value returns false.
    TextOverflow.Ellipsis -> true
    TextOverflow.StartEllipsis -> true
    TextOverflow.MiddleEllipsis -> true
    else -> false
}
