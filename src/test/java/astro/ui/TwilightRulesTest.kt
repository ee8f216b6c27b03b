package astro.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** The sun chart's phase for a sun elevation: the first matching band wins at shared endpoints. */
class TwilightRulesTest {
    @Test
    fun elevationPicksPhase() {
        assertEquals(TwilightPhase.Night, TwilightClassifier.phaseFor(-18f))
        assertEquals(TwilightPhase.AstronomicalTwilight, TwilightClassifier.phaseFor(-12f))
        assertEquals(TwilightPhase.NauticalTwilight, TwilightClassifier.phaseFor(-8f))
        assertEquals(TwilightPhase.CivilTwilight, TwilightClassifier.phaseFor(-1f))
        assertEquals(TwilightPhase.Day, TwilightClassifier.phaseFor(5f))
    }
}
