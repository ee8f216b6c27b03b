/*
 * Stores values at ascending offsets and reads back a value for any offset by linear interpolation
 * between the two samples around it, clamped to the first or last value outside the sampled range.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCOffsetValues {
    private var offsets: MutableList<Double> = arrayListOf()
    private var values: MutableList<Double> = arrayListOf()

    fun addValue(value: Double, offset: Double) {
        // An out-of-order offset is only logged and is still appended.
        if (offsets.isNotEmpty() && offset < offsets.last()) {
            ycout("Error: ${offset} is smaller than last offset value")
        }

        offsets.add(offset)
        values.add(value)
    }

    fun valueForOffset(offset: Double): Double {
        if (offsets.isEmpty()) {
            ycout("Empty x offsets")
            return 0.0
        }

        if (offsets.size == 1 || offset <= offsets.first()) return values.first()

        // Last index whose offset lies below the requested offset
        var index = 0
        for (i in offsets.indices) {
            if (offset <= offsets[i]) break
            index = i
        }

        // Reached only when the offset lies beyond every stored offset, so the last value is
        // returned.
        if (index == offsets.size - 1) return values.last()

        val ix0 = offsets[index]
        val ix1 = offsets[index + 1]

        // Fraction of the way between the two samples; for offsets [0, 10], values [2, 4] and
        // offset 5, index is 0, ix is 0.5 and the result is 3.
        val ix = (offset - ix0) / (ix1 - ix0)

        return YCTools.lerp(values[index], values[index + 1], ix)
    }
}
