/*
 * Holds an entry's id, order, time added and favorite flag; all fields are mutable.
 */
package no.renrolor.yrcommon.domain

data class History(var id: String,
                   var order: Int = 0,
                   var timeAdded: Long = 0L,
                   var favorite: Boolean = false) {

    constructor() : this("", 0, 0L)
}
