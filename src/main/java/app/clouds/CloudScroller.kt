/*
 * Drives the scrolling cloud scene. Construction builds one Interval per forecast, collects all
 * their clouds in a shared CloudPool, and then lets the fog layer add its tiles to that pool. Each
 * update turns a date into a horizontal scroll offset and shifts every cloud layer and the fog by
 * it. It then reassigns pool entries to visible clouds, returns them, and logs if the interval
 * changed.
 */
package app.clouds

class CloudScroller(private val config: CloudScene) {
    private val pool = CloudPool()
    private val fog = FogLayer(config)
    private var currentInterval: Interval? = null
    private var intervals = mutableListOf<Interval>()

    /**
     * Fog needs the built intervals for its tile span and alpha curve, so the intervals come
     * first.
     */
    init {
        DebugLogHolder.setLogger(config.debugLogger)
        buildIntervals(pool)
        fog.populate(intervals, pool)
    }

    /**
     * Starts at 1.0. Precipitation of 10 or more subtracts precipitation/1000, capped at 0.1, so
     * 50 gives 0.95.
     */
    private fun brightnessFor(forecast: Forecast) : Double {
        var brightness = 1.0
        if (forecast.precipitation >= 10) {
            brightness -= MathUtil.min(forecast.precipitation / 100.0 * 10.0, 10.0) / 100.0
        }
        // Applies only when precipitation left the value at 1.0: value 85 gives 1 - 0.04 = 0.96,
        // and value 100 gives 0.9.
        if (brightness == 1.0 && forecast.value > 75) {
            brightness -= ((forecast.value - 75.0) / 25.0) * 10.0 / 100.0
        }
        return brightness
    }

    private fun buildIntervals(pool: CloudPool) {
        intervals = mutableListOf()
        val builder = CloudGenerator(config)
        for (i in config.forecasts.indices) {
            val forecast = config.forecasts[i]
            val brightness = brightnessFor(forecast)
            val interval = Interval(config, builder, forecast, brightness)
            intervals.add(interval)
            for (layer in interval.clouds) {
                pool.clouds.addAll(layer.items)
            }
        }
    }

    /**
     * Shifting runs before assignEntries so visibility is current. The result is the pool's own
     * entry list.
     */
    fun update(date: Double) : MutableList<CacheEntry> {
        val scrollOffset = scrollOffset(date)
        for (interval in intervals) {
            for (cloudSet in interval.clouds) {
                cloudSet.shiftItems(scrollOffset)
            }
        }
        fog.updateFog(scrollOffset)
        val entries = pool.assignEntries()
        logInterval(date)
        return entries
    }

    /**
     * Maps a date linearly to pixels: the first forecast date gives 0 and the last gives -(n-1)
     * screen widths. With 3 intervals, width 400 and dates 0 to 10, date 5 gives -(5/10)*800 =
     * -400.
     */
    private fun scrollOffset(date: Double): Double {
        if (intervals.size <= 1) {
            return 0.0
        }
        val lastInterval = intervals.size * config.screenSize.width - config.screenSize.width
        val start = intervals.first().forecast.date
        val end = intervals.last().forecast.date
        val timeRange = end - start
        val lastCloudPosition = date - start
        val scrollOffset = -(lastCloudPosition / timeRange) * lastInterval
        return scrollOffset
    }

    /**
     * Picks interval i when its date <= date < the next interval's date. A date at or past the
     * last forecast gives the last interval. Any date that matches nothing, such as one before the
     * first forecast, gives the first.
     */
    fun intervalAt(date: Double): Interval? {
        if (intervals.isEmpty()) {
            return null
        }
        val firstInterval = intervals.first()
        val lastInterval = intervals.last()

        if (date >= lastInterval.forecast.date) {
            return lastInterval
        }

        for (i in 0..<intervals.size - 1) {
            if (intervals[i].forecast.date <= date && date < intervals[i + 1].forecast.date) {
                return intervals[i]
            }
        }
        return firstInterval
    }

    private fun logInterval(date: Double) {
        val nextInterval = intervalAt(date)
        if (nextInterval != null) {
            // Intervals are compared by pixelOffset, so this block logs once per interval change
            // and not on every frame.
            if (currentInterval == null || currentInterval!!.pixelOffset != nextInterval.pixelOffset) {
                DebugLogHolder.getLogger().invoke("SCROLL INTERVAL ${nextInterval.forecast.intervalOffset} offset ${nextInterval.pixelOffset}. interval date ${nextInterval.forecast.date}. screen size: ${config.screenSize.describe()}")
                val forecast = nextInterval.forecast
                DebugLogHolder.getLogger().invoke(" Forecast     low: ${forecast.low} med: ${forecast.med} high: ${forecast.high} precip: ${forecast.precipitation} fog: ${forecast.fog} value: ${forecast.value} ")
                val low = nextInterval.countClouds(CloudType.low)
                val med = nextInterval.countClouds(CloudType.med)
                val high = nextInterval.countClouds(CloudType.high)
                val precip = nextInterval.countClouds(CloudType.precipitation)
                val fogCount = fog.countVisible()
                DebugLogHolder.getLogger().invoke(" Cloud counts low: $low med: $med high: $high precip: $precip fog: $fogCount")
                DebugLogHolder.getLogger().invoke(" Brightness: ${nextInterval.brightness}, fog alpha: ${fog.fogAlpha}")
                val visibleClouds = pool.entries.count { it.instance.isVisible }
                DebugLogHolder.getLogger().invoke(" Visible clouds: $visibleClouds, total cache size: ${pool.entries.size}")
                currentInterval = nextInterval
            }
        }
    }
}
