package resources

/**
 * Drawables the Compose code names through this holder; plain references to R.
 */
object Drawables {
    val chevronRight: Int = R.drawable.icon_chevron_right
}
