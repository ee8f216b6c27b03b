/*
 * Receives scroll offsets and a signal that scrolling has settled.
 */
package scroll

interface ScrollListener {
    fun onScrolled(position: Int)
    fun onScrollFinished()
}
