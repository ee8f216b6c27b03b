package astro.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** The sun chart's phase for a sun elevation (the first matching band wins at shared endpoints) and its fill runs. */
class TwilightRulesTest {
    @Test
    fun elevationPicksPhase() {
        assertEquals(TwilightPhase.Night, TwilightClassifier.phaseFor(-18f))
        assertEquals(TwilightPhase.AstronomicalTwilight, TwilightClassifier.phaseFor(-12f))
        assertEquals(TwilightPhase.NauticalTwilight, TwilightClassifier.phaseFor(-8f))
        assertEquals(TwilightPhase.CivilTwilight, TwilightClassifier.phaseFor(-1f))
        assertEquals(TwilightPhase.Day, TwilightClassifier.phaseFor(5f))
    }

    @Test
    fun sunChartFillsOneRunPerPhaseJoinedAtTheChange() {
        val points = listOf(-20f, -19f, -10f, -9f, 3f).mapIndexed { i, y -> app.chart.model.LinePoint(i.toFloat(), y) }
        val runs = nearby.modals.splitByKind(points)
        assertEquals(listOf(listOf(0f, 1f), listOf(1f, 2f, 3f), listOf(3f, 4f)), runs.map { run -> run.map { it.x } })
    }
}
