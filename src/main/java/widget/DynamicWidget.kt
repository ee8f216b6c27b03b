/*
 * Holds one widget forecast snapshot: a single now interval plus lists of long and day intervals,
 * serializable under a fixed serial name. The fields are private, so other code reads them only
 * through the three getters, and equality, hashing and the string form are written by hand over
 * those same fields.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.DynamicWidgetBO")
class DynamicWidget(
    private val nowInterval: ForecastNowInterval,
    private val longIntervals: List<ForecastLongInterval>,
    private val dayIntervals: List<ForecastDayInterval>,
) {

    override fun toString(): String = "DynamicWidgetBO(" +
        "nowInterval=$nowInterval, " +
        "longIntervals=$longIntervals, " +
        "dayIntervals=$dayIntervals)"

    /**
     * Folds each field hash in with the multiplier 31, in the same field order that equals
     * compares, so equal widgets always hash equally.
     */
    override fun hashCode(): Int {
        var result = nowInterval.hashCode()
        result = 31 * result + longIntervals.hashCode()
        result = 31 * result + dayIntervals.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicWidget) return false

        // List comparison is element-wise and order-sensitive, so the same intervals in another
        // order are unequal.
        if (this.nowInterval != other.nowInterval) return false
        if (this.longIntervals != other.longIntervals) return false
        if (this.dayIntervals != other.dayIntervals) return false
        return true
    }

    fun getNowIntervalValue(): ForecastNowInterval {
        return nowInterval
    }

    fun getLongIntervalsValue(): List<ForecastLongInterval> {
        return longIntervals
    }

    fun getDayIntervalsValue(): List<ForecastDayInterval> {
        return dayIntervals
    }
}
