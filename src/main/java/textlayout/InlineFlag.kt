/*
 * Wraps a Long that its private constructor limits to four flags, the values zero through three
 * written in binary.
 */
package textlayout

import kotlin.jvm.JvmInline

/**
 * A long flag with four predefined values.
 */
@Suppress("INLINE_CLASS_DEPRECATED")
@JvmInline
value class InlineFlag private constructor(private val flag: Long) {
    companion object {
        val zeroFlag = InlineFlag(0b0L)

        val oneFlag = InlineFlag(0b1L)

        val twoFlag = InlineFlag(0b10L)

        val threeFlag = InlineFlag(0b11L)
    }
}
