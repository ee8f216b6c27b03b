/*
 * Builds a sky scene from four hourly forecast intervals that share one cloud cover, then counts
 * the clouds the scroller marks visible after its first update. Each test varies only the cover
 * and the sky height. Overcast must give at least one visible cloud and the empty cover none. A
 * zero-height sky with fog must still build within the timeout and show nothing.
 */
package app.sky

import app.celestial2.CelestialArc
import app.celestial2.CelestialData
import app.clouds.CloudScroller
import app.location.LocationCoordinates
import app.sky2.VisualizationData
import java.time.ZonedDateTime
import no.renrolor.yr.domain.dto.CloudCoverDto
import no.renrolor.yr.domain.dto.FeelsLikeDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.TemperatureDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import visualization.VisualizationBuilder

/** The "Now" sky builds its clouds from the forecast's cloud cover: overcast hours show clouds, clear hours none. */
class SkyCloudsTest {
    /**
     * Every interval carries the same cover, so whichever interval the builder treats as current,
     * the count depends only on the cover and the height.
     */
    private fun visibleClouds(cover: CloudCoverDto, height: Float = 800f): Int {
        val start = ZonedDateTime.parse("2026-06-01T12:00:00Z")
        val intervals = (0 until 4).map {
            ForecastIntervalDto(
                start = start.plusHours(it.toLong()), end = start.plusHours(it + 1L),
                temperature = TemperatureDto(10f), feelsLike = FeelsLikeDto(10f), cloudCover = cover,
            )
        }
        val arc = CelestialArc(CelestialData(2400f, 20f, 100f, 40, 0f))
        val data = VisualizationData(intervals, emptyList(), arc, arc, 400, 800, 100, LocationCoordinates(60.0, 10.0))
        val scene = VisualizationBuilder.buildVisualization(1f, data, 400f, height)
        // update(0.0) is a first frame with no elapsed time, and only instances flagged visible
        // are counted, so clouds that are built but hidden add nothing.
        return CloudScroller(scene).update(0.0).count { it.instance.isVisible }
    }

    @Test
    fun overcastShowsCloudsAndClearSkyNone() {
        assertTrue(visibleClouds(CloudCoverDto(value = 100, high = 80, middle = 80, low = 90)) > 0)
        assertEquals(0, visibleClouds(CloudCoverDto()))
    }

    /** A sky of height 0 (not laid out yet) gives zero-wide fog tiles: it builds, and shows no cloud. */
    @Test(timeout = 10_000)
    fun zeroHeightSkyBuilds() {
        assertEquals(0, visibleClouds(CloudCoverDto(value = 100, high = 80, middle = 80, low = 90, fog = 50), height = 0f))
    }
}
