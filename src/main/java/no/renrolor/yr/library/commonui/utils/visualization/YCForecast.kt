package no.renrolor.yr.library.commonui.utils.visualization

/**
 * contains forecast data necessary to build cloud scenery
 */
class YCForecast(
    val date: Double,
    val low: Int,
    val med: Int,
    val high: Int,
    val value: Int,
    val precipitation: Int,
    val fog: Int = 0,
) {

    /**
     * Set by YCConfig to the forecast's list position.
     */
    var index: Long = 0

    fun coverForType(type: YCType): Int {
        return when (type) {
            YCType.low -> this@YCForecast.low
            YCType.med -> this@YCForecast.med
            YCType.high -> this@YCForecast.high
            YCType.precipitation -> this@YCForecast.precipitation
            YCType.fog -> this@YCForecast.fog
        }
    }

    /**
     * Duplicates an existing forecast, but set a new date. Fog is not copied.
     * @param date The date to set in the cloned forecast
     * @return Cloned forecast
     */
    fun cloneWithDate(date: Double): YCForecast {
        // The clone keeps index at 0 and fog at its default.
        return YCForecast(date, this.low, this.med, this.high, this.value, this.precipitation)
    }
}
