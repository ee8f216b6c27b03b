/*
 * Pairs display texts with a sun elevation, deriving its twilight phase from that elevation.
 */
package astro.ui

data class SunInterval(val time: String, val title: String, val subtitle: String, val elevation: Float) {
    /**
     * Set once when the object is built; it is not a constructor parameter, so equals, copy and
     * the component functions ignore it.
     */
    val phase: TwilightPhase = TwilightClassifier.phaseFor(elevation)
}
