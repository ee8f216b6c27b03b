/*
 * Maps one LocationDto through LocationMapper.toModel twice with a single unit setting. The first
 * pass maps it as a plain place, the second as a geo location whose distance is measured from the
 * first result. The assertions pin the id, the region text, the ordered feature list built from
 * the links, the first description and the distance fields. A last case gives the links an empty
 * observations list.
 */
package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.location.DataSource
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.units.DistanceFormatter
import location.LocationId
import mapper.LocationMapper
import no.renrolor.yr.domain.dto.LinkDto
import no.renrolor.yr.domain.dto.LinksDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.PositionDto
import no.renrolor.yr.domain.dto.ValueDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import platform.LocalizedResources

/** A location from the API becomes the app's LocationData: its id (a geo location's from its self link), the data
 *  sources its links offer (map layer only in the Nordic countries), the nowcast path, the place description and
 *  the distance from the current position. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LocationMapperTest {
    /**
     * One unit setting shared by every mapping call; PrecipitationUnit takes whichever entry is
     * declared first.
     */
    private val units = CategoryUnitSetting(
        TemperatureUnit.Celsius, WindUnit.MetersPerSecond, PrecipitationUnit.entries.first(),
        DistanceUnit.Meter, HourFormat.Format24, true,
    )

    /**
     * Only the now and warnings links are set; the expected features list the map layer first,
     * then the nowcast path, then the warnings path, in that order.
     */
    private val oslo = LocationDto(
        id = "1-72837", name = "Oslo", category = ValueDto("CB", "By"),
        region = ValueDto("03", "Oslo"), subRegion = ValueDto("0301", "Oslo"), country = ValueDto("NO", "Norge"),
        position = PositionDto(59.9133, 10.739), elevation = 12,
        links = LinksDto(now = LinkDto("/api/v0/locations/1-72837/forecast/now"), warnings = LinkDto("/w")),
    )

    @Test
    fun locationDtoMapsToLocationData() {
        val mapper = LocationMapper(DistanceFormatter(LocalizedResources(ApplicationProvider.getApplicationContext())))
        val here = mapper.toModel(oslo, units)
        assertEquals(LocationId("1-72837"), here.parentPath)
        // With country NO the text is the category followed by the region in brackets; the SE copy
        // below gives "By, Oslo (Sverige)", which is the category, region and country.
        assertEquals("By (Oslo)", here.regionInfo)
        assertEquals(
            listOf(DataSource.PrecipitationAndLightningInMap, DataSource.NowCast("/api/v0/locations/1-72837/forecast/now"), DataSource.Warnings("/w")),
            here.features,
        )
        assertEquals("/api/v0/locations/1-72837/forecast/now", here.firstDescription)
        assertTrue(here.hasWarnings() && !here.hasTide())
        // No currentLocation is passed, so no distance text is produced.
        assertNull(here.distanceText)

        // The copy keeps Oslo's region but changes country and position, and self is its only
        // link; its id "geo" must be replaced by the id in that self link's path.
        val stockholm = oslo.copy(
            id = "geo", isGeoLocation = true, country = ValueDto("SE", "Sverige"), position = PositionDto(59.3293, 18.0686),
            links = LinksDto(self = LinkDto("/api/v0/locations/2-2673730/")),
        )
        val geo = mapper.toModel(stockholm, units, isGeoLocation = true, currentLocation = here)
        assertEquals(LocationId("2-2673730"), geo.parentPath)
        assertEquals("By, Oslo (Sverige)", geo.regionInfo)
        assertEquals(listOf(DataSource.PrecipitationAndLightningInMap), geo.features)
        assertNotNull(geo.distanceText)
        // The two positions are about 418 km apart, and the distance is in metres, so the range
        // 400 000 to 430 000 leaves room for the way it is computed.
        assertTrue(geo.distance!! in 400_000f..430_000f)
    }

    /** A location whose links hold an empty observations list maps, without the observations source. */
    @Test
    fun emptyObservationLinksMapWithoutObservations() {
        val mapper = LocationMapper(DistanceFormatter(LocalizedResources(ApplicationProvider.getApplicationContext())))
        // Shadows the field with a copy whose links hold only an empty observations list.
        val oslo = oslo.copy(links = LinksDto(observations = emptyList()))
        assertEquals(listOf(DataSource.PrecipitationAndLightningInMap), mapper.toModel(oslo, units).features)
    }
}
