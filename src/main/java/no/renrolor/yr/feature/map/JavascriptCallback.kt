/*
 * Declares one callback that receives an event as a string.
 */
package no.renrolor.yr.feature.map

interface JavascriptCallback {
    fun postMessage(event: String)
}
