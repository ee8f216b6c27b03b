/*
 * Produces a repeatable sequence of values from a seed, with next mapping each step onto a range.
 */
package no.renrolor.yr.library.commonui.utils.visualization

// Deterministic linear congruential generator
class YCRandom(
    private var seed: Long = 0
) {

    private var m: Long = 4294967296L
    private var a: Long = 1103515245L
    private var c: Long = 12345L

    fun nextInt(): Long = this.run {
        seed = (a * seed + c) % m
        seed
    }

    fun next(from: Double = 0.0, to: Double = 1.0) = this.let {
        seed += 1
        // Scales the next value modulo 1000 into the range, so for a non-negative seed results
        // step by thousandths of the range and never reach to.
        from + (to - from) * (nextInt() % 1000).toDouble() / 1000
    }
}
