package forecast

/**
 * Six Float fractions, three warm and three cold, grouped for a temperature bar.
 */
data class TemperatureBarFractions(
    val warm3: Float,
    val warm2: Float,
    val warm1: Float,
    val cold1: Float,
    val cold2: Float,
    val cold3: Float,
)
