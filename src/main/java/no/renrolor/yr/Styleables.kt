package no.renrolor.yr

/** Styleable arrays the older views read by name; each member is the plain R styleable. */
object Styleables {
    val MapModeButton: IntArray = R.styleable.MapModeButton
}
