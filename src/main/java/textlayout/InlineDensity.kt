/*
 * Packs density and font scale into one Long value, so the pair is stored as a single number; the
 * getters unpack each half.
 */
package textlayout

import kotlin.jvm.JvmInline

/**
 * An Inlined long value that represents a pair of density and fontScale.
 */
@Suppress("INLINE_CLASS_DEPRECATED")
@JvmInline
internal value class InlineDensity private constructor(
    @Suppress("unused") private val packedValue: Long
) {
    /**
     * Density's raw float bits fill the high 32 bits; font scale's bits are masked to the low 32
     * so sign extension cannot overwrite the density.
     */
    constructor(density: Float, fontScale: Float) : this(
        (density.toRawBits().toLong() shl Float.SIZE_BITS) or
            (fontScale.toRawBits().toLong() and 0xFFFFFFFFL)
    )

    constructor(density: androidx.compose.ui.unit.Density) : this(density.density, density.fontScale)

    /**
     * The density
     */
    internal fun getDensity(): Float {
        return Float.fromBits((packedValue shr Float.SIZE_BITS).toInt())
    }

    /**
     * The font scale
     */
    internal fun getFontScale(): Float {
        return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    }

    internal companion object {
        /**
         * NaN in both halves marks an unset value.
         */
        internal val Unspecified = InlineDensity(
            density = Float.NaN,
            fontScale = Float.NaN
        )
    }

    public override fun toString(): String {
        return "InlineDensity(density=${getDensity()}, fontScale=${getFontScale()})"
    }
}
