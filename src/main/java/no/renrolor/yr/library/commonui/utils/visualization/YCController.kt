/*
 * Builds the scrolling cloud scene from a config and returns the clouds to draw for a scroll
 * position or a date. Construction points the global ycout logger at the config's debug callback.
 * It then creates one interval per forecast, with a shared perspective builder and a brightness
 * from precipitation and value, and puts every layer's clouds into the pool. The fog layer is
 * built last because it reads the finished intervals. cloudsForDate turns a date into a horizontal
 * offset, shifts every layer and the fog by it, rebuilds the pool and logs the interval for that
 * date. The date arithmetic takes the first and last interval as the ends of the range.
 */
package no.renrolor.yr.library.commonui.utils.visualization

/**
 * controller skal gi ut en liste med YCCachedClouds. dette gjør den ved å kalle cloudsForPos() eller cloudsForDate()
 *
 * controller har fog layer.
 * cloud layer
 * pool
 */
class YCController(val config: YCConfig) {
    /**
     * Replaced in buildCloudIntervals with one interval per forecast, in forecast order.
     */
    var intervals: MutableList<YCInterval> = mutableListOf()
    val pool = YCVisibleCloudsPool()

    var fogLayer: YCFogLayer

    init {
        // Every later ycout call, from any class, goes to this config's debug callback.
        ycout = this.config.debug
        this.fogLayer = YCFogLayer(this.config)
        this.buildCloudIntervals(this.pool)
        this.fogLayer.buildFogForIntervals(this.intervals, this.pool)
    }

    private fun buildCloudIntervals(pool: YCVisibleCloudsPool) {
        this.intervals = mutableListOf()
        // One builder is shared by every interval.
        val builder = YCCloudPerspectiveBuilder(this.config)
        var i = 0
        val intervalSize = this.config.forecasts.size
        while (i < intervalSize) {
            val forecast = this.config.forecasts[i]
            val brightness: Double = brightnessForForecast(forecast)

            val interval = YCInterval(this.config, builder, forecast, brightness)
            this.intervals.add(interval)

        // Every layer's clouds go into pool.allClouds, so the pool holds all clouds of the scene,
        // visible or not.
        val numLayers = interval.layers.size
        var l = 0
            while (l < numLayers) {
            val layer = interval.layers[l]
            pool.allClouds.addAll(layer.clouds)
            l++
            }
            i++
        }
    }

    /**
     * Maps pos linearly onto the date span, e.g. first date 100, last 400, pos 0.5 gives 100+150 =
     * 250; with one interval or none the result is 0.0.
     */
    private fun dateForPos(pos: Double): Double {
        if (this.intervals.size <= 1) {
            return 0.0
        }
        val dateSpan: Double = this.intervals.last().forecast.date - this.intervals.first().forecast.date
        val datePos = pos * dateSpan
        return this.intervals.first().forecast.date + datePos
    }

    private fun deltaXForDate(date: Double): Double {
        if (this.intervals.size <= 1) {
            return 0.0
        }
        // Scroll width is one screen less than intervals times screen width, so the last interval
        // ends at the right edge; with 4 intervals on a 360 screen it is 1080, a date halfway
        // along gives 540 and the result is -540.
        val normalizedWidth: Double = this.config.screenSize.width * this.intervals.size - this.config.screenSize.width
        val dateSpan: Double = this.intervals.last().forecast.date - this.intervals.first().forecast.date
        var datePos: Double = date - this.intervals.first().forecast.date
        datePos /= dateSpan
        val pixelPos: Double = datePos * normalizedWidth
        return -pixelPos
    }

    private fun brightnessForForecast(forecast: YCForecast): Double {
        var brightness = 1.0
        // From 10 upward, precipitation divided by 10 is taken as a percentage of dimming, capped
        // at 10, so 50 gives 0.95 and 100 or more gives 0.90.
        if (forecast.precipitation >= 10) {
            brightness = (1.0 - (YCTools.min((forecast.precipitation.toDouble() / 100.0) * 10.0, 10.0) / 100.0))
        }
        // Precipitation of 10 or more always leaves brightness below 1.0, so this value-based
        // dimming applies only to drier forecasts, e.g. value 100 gives 1 - 25/25*0.1 = 0.90.
        if (brightness == 1.0 && forecast.value > 75) {
            brightness -= ((forecast.value - 75).toDouble() / 25.0) * 10.0 / 100.0
        }
        return brightness
    }

    fun cloudsForDate(date: Double): List<YCCachedCloud> {
        val deltaX: Double = this.deltaXForDate(date)
        // Every layer and the fog are moved before pool.rebuild runs, so the rebuild sees the new
        // positions.
        for (interval in this.intervals) {
            val numLayers = interval.layers.size
            var l = 0
            while (l < numLayers) {
                val layer = interval.layers[l]
                layer.offsetByDeltaX(deltaX)
                l++
            }
        }
        this.fogLayer.offsetByDeltaX(deltaX)
        val result = this.pool.rebuild()
        // Logging runs after the rebuild, so its counts see the pool as rebuilt.
        this.debugIntervalForDate(date)
        return result
    }

    fun cloudsForPos(pos: Double): List<YCCachedCloud> {
        return cloudsForDate(dateForPos(pos))
    }

    /**
     * Returns the interval whose date is at or before date and whose next interval's date is after
     * it; dates at or past the last interval give the last one, dates before the first give the
     * first, and an empty list gives null.
     */
    fun intervalForDate(date: Double): YCInterval? {
        if (this.intervals.isEmpty()) {
            return null
        }
        val lastInterval = this.intervals.last()
        val firstInterval = this.intervals.first()
        if (!(date >= lastInterval.forecast.date)) {
            val numIntervals = this.intervals.size - 1
            var k = 0
            while (k < numIntervals) {
                if (this.intervals[k].forecast.date <= date &&
                    date < this.intervals[k + 1].forecast.date) {
                    return this.intervals[k]
                }
                k++
            }
            return firstInterval
        }
        return lastInterval
    }

    /**
     * The last interval logged; the log repeats only when the interval for the date has a
     * different offsetX.
     */
    private var prevDebugInderval: YCInterval? = null
    private fun debugIntervalForDate(date: Double) {
        val interval = this.intervalForDate(date) ?: return
        val prev = this.prevDebugInderval
        if (prev != null && prev.offsetX == interval.offsetX) {
            return
        }
        ycout("SCROLL INTERVAL ${interval.forecast.index} offset ${interval.offsetX}. interval date ${interval.forecast.date}. screen size: ${this.config.screenSize.description}")
        val forecast = interval.forecast
        ycout(" Forecast     low: ${forecast.low} med: ${forecast.med} high: ${forecast.high} precip: ${forecast.precipitation} fog: ${forecast.fog} value: ${forecast.value} ")
        val cloudCountLow: Long = interval.cloudCountForType(YCType.low)
        val cloudCountMed: Long = interval.cloudCountForType(YCType.med)
        val cloudCountHigh: Long = interval.cloudCountForType(YCType.high)
        val cloudCountPrecip: Long = interval.cloudCountForType(YCType.precipitation)
        val fogUsed: Int = this.fogLayer.visibleFogImageCount
        ycout(" Cloud counts low: ${cloudCountLow} med: ${cloudCountMed} high: ${cloudCountHigh} precip: ${cloudCountPrecip} fog: ${fogUsed}")
        ycout(" Brightness: ${interval.brightness}, fog alpha: ${this.fogLayer.fogAlpha}")
        var visibleClouds = 0
        var cloud: YCCachedCloud
        // Counts cached clouds whose instance is visible and prints the total once iteration ends.
        val iter2: Iterator<*> = this.pool.cache.iterator()
        while (true) {
            if (!iter2.hasNext()) {
                ycout(" Visible clouds: ${visibleClouds}, total cache size: ${this.pool.cache.size}")
                break
            } else {
                cloud = iter2.next() as YCCachedCloud
                if (cloud.instance.isVisible) {
                    visibleClouds += 1
                }
            }
        }
        this.prevDebugInderval = interval
    }
}
