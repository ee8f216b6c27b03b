/*
 * Maps a sun elevation in degrees to a twilight phase using fixed thresholds at -18, -12 and -6
 * degrees, plus a -0.215 degree cutoff for day.
 */
package astro.ui

class TwilightClassifier {
    companion object {
        private const val CIVIL   = -6.0f
        private const val NAUTICAL  = -12.0f
        private const val ASTRONOMICAL  = -18.0f

        /**
         * The ranges are closed and `when` takes the first match, so a shared boundary goes to the
         * darker phase: -12f gives AstronomicalTwilight and -6f gives NauticalTwilight, while
         * -0.1f falls through to Day.
         */
        fun phaseFor(degrees: Float): TwilightPhase = when (degrees) {
            in -Float.MAX_VALUE..ASTRONOMICAL -> TwilightPhase.Night
            in ASTRONOMICAL..NAUTICAL    -> TwilightPhase.AstronomicalTwilight
            in NAUTICAL..CIVIL     -> TwilightPhase.NauticalTwilight
            in CIVIL..-0.215f      -> TwilightPhase.CivilTwilight
            else                            -> TwilightPhase.Day
        }
    }
}
