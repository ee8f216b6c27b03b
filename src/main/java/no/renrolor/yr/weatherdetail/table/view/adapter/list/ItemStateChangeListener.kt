package no.renrolor.yr.weatherdetail.table.view.adapter.list

/**
 * Told after a day row has been expanded or collapsed.
 */
interface ItemStateChangeListener {
    fun onItemStateChanged(isExpanded: Boolean, dayIndex: Int)
}
