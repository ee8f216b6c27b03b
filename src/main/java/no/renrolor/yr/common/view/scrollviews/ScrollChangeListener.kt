/*
 * Scroll callbacks whose default bodies are empty, so implementers override only what they need.
 */
package no.renrolor.yr.common.view.scrollviews

interface ScrollChangeListener {

    fun onScroll(x: Int) {}
    fun onScrollEnd() {}

}
