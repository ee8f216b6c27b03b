package no.renrolor.yr.weatherdetail.observation.view.charts

import com.github.mikephil.charting.data.Entry

/**
 * Compares by f(). Any argument that is not a Entry throws ClassCastException.
 */
class ByValueComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val v1 = (a as Entry).x
        val v2 = (b as Entry).x
        return compareValues(v1, v2)
    }
}
