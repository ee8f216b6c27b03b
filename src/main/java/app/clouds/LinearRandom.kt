/*
 * Seeded linear congruential generator with modulus 2^32, so equal seeds replay the same sequence.
 */
package app.clouds

class LinearRandom(private var seed: Long = 0) {
    private val modulus = 4294967296L
    private val multiplier = 1103515245L
    private val increment = 12345L

    fun nextDouble(min: Double = 0.0, max: Double = 1.0): Double {
        // Bumping the seed first makes nextDouble's stream differ from calling nextLong alone.
        seed++
        val range = max - min
        val prime = 1000L
        val randomLong = nextLong() % prime
        // With a non-negative seed, k/1000 lies in 0..0.999, so results fall in [min, max) in
        // steps of range/1000.
        val num = range * randomLong / prime
        return min + num
    }

    fun nextLong(): Long {
        seed = (multiplier * seed + increment) % modulus
        return seed
    }
}
