package direction

/**
 * The axis a scroll view moves along; ScrollSettleWatcher reads the matching offset.
 */
enum class ScrollDirection {
    VERTICAL,
    HORIZONTAL,
}
