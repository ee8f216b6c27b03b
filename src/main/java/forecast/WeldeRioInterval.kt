/*
 * One day's entry: date labels, a weekend flag, temperature and precipitation values, and
 * accessibility text.
 */
package forecast

data class WeldeRioInterval(
    val dayOfWeek: String,
    val dayOfMonth: String,
    val isWeekend: Boolean,
    val temperature: WeldeRioTemperature,
    val precipitation: WeldeRioPrecipitation,
    val accessibilityText: String,
)
