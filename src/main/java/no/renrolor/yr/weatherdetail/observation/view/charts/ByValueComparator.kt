package no.renrolor.yr.weatherdetail.observation.view.charts

import m5.j_2

/**
 * Compares by f(). Any argument that is not a j_2 throws ClassCastException.
 */
class ByValueComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val v1 = (a as j_2).f()
        val v2 = (b as j_2).f()
        return compareValues(v1, v2)
    }
}
