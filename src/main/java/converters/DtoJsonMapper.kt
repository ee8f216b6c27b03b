/*
 * Turns weather and location DTOs into JSON strings and back through one shared Gson instance, so
 * text written by a serialize method is read by the matching parse method with the same field and
 * date handling. Each nullable parse method rejects null or empty text before handing it to
 * Gson.fromJson with its target class, and each serialize method returns null for a null DTO and
 * Gson.toJson otherwise. LocationMode is kept out of Gson and stored as its enum constant name
 * instead. Beyond the Gson instance the class holds no state, so its methods need no call order.
 */
package converters

import app.location.LocationMode
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.ZonedDateTime
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.AuroraDto
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.BathingSpotsWrapperDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import no.renrolor.yr.domain.dto.map.AreaMarkerDto
import no.renrolor.yr.domain.dto.map.AreaMarkerDtoWrapper
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import no.renrolor.yr.domain.dto.webcams.WebcamsDto
import no.renrolor.yr.service.api.ZonedDateTimeAdapter

/**
 * Converts DTOs to and from JSON strings; null or empty input yields null.
 */
class DtoJsonMapper {
    /**
     * Every parse and serialize call goes through this one instance, and ZonedDateTime fields in
     * any DTO are read and written by the registered ZonedDateTimeAdapter rather than by Gson's
     * reflective handling, so both directions share one date format.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .create()

    /**
     * The guard covers only null and zero length, so a blank string such as a single space still
     * reaches Gson. Malformed JSON makes Gson throw instead of returning null, and the exception
     * reaches the caller.
     */
    fun parseCelestialEvents(blob: String?): CelestialEventsDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, CelestialEventsDto::class.java)
    }

    fun parseCelestialEventsMultipleDays(blob: String?): CelestialEventsMultipleDaysDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, CelestialEventsMultipleDaysDto::class.java)
    }

    fun parseCelestialEventsSingleDay(blob: String?): CelestialEventsSingleDayDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, CelestialEventsSingleDayDto::class.java)
    }

    /**
     * A forecast stored with serializeForecast comes back here as a new ForecastDto built from the
     * JSON text, not as the object that was serialized.
     */
    fun parseForecast(blob: String?): ForecastDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, ForecastDto::class.java)
    }

    fun parseLocation(blob: String?): LocationDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, LocationDto::class.java)
    }

    /**
     * Unlike the other parse methods, this one takes a non-null String and has no empty check,
     * because the value is an enum constant name rather than JSON.
     */
    fun parseLocationType(blob: String): LocationMode {
        // Kotlin's enum valueOf matches the name exactly, including case, and throws
        // IllegalArgumentException for any other text. That includes an empty string, or a name
        // stored before a constant was renamed.
        return LocationMode.valueOf(blob)
    }

    fun parseNowcast(blob: String?): NowcastDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, NowcastDto::class.java)
    }

    fun parseNotifications(blob: String?): NotificationsWrapperDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, NotificationsWrapperDto::class.java)
    }

    fun parseObservations(blob: String?): ObservationsWrapperDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, ObservationsWrapperDto::class.java)
    }

    fun parsePollenForecast(blob: String?): PollenForecastWrapperDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, PollenForecastWrapperDto::class.java)
    }

    fun parseSearch(blob: String?): SearchDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, SearchDto::class.java)
    }

    fun parseSubSeasonalForecast(blob: String?): SubSeasonalForecastDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, SubSeasonalForecastDto::class.java)
    }

    fun parseTideForecast(blob: String?): TideForecastWrapperDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, TideForecastWrapperDto::class.java)
    }

    fun parseWarnings(blob: String?): WarningsDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, WarningsDto::class.java)
    }

    fun parseWaterTemperatures(blob: String?): WaterTemperaturesWrapperDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, WaterTemperaturesWrapperDto::class.java)
    }

    fun parseWebcams(blob: String?): WebcamsDto? {
        if (blob == null || blob.isEmpty()) {
            return null
        }
        return gson.fromJson(blob, WebcamsDto::class.java)
    }

    /**
     * A null DTO gives a null string, which the matching parse method also turns back into null. A
     * non-null DTO always yields a JSON string, even when all its fields are null.
     */
    fun serializeAirQualityForecast(dto: AirQualityForecastWrapperDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    /**
     * This and serializeAreaMarkerWrapper write JSON through the same Gson instance as the other
     * serialize methods.
     */
    fun serializeAreaMarker(areaMarkerDto: AreaMarkerDto?): String? {
        if (areaMarkerDto == null) return null
        return gson.toJson(areaMarkerDto)
    }

    fun serializeAreaMarkerWrapper(areaMarkerDtoWrapper: AreaMarkerDtoWrapper?): String? {
        if (areaMarkerDtoWrapper == null) return null
        return gson.toJson(areaMarkerDtoWrapper)
    }

    fun serializeAurora(dto: AuroraDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializeAutoText(autoTextDto: AutoTextDto?): String? {
        if (autoTextDto == null) return null
        return gson.toJson(autoTextDto)
    }

    fun serializeBathingSpots(dto: BathingSpotsWrapperDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializeCelestialEvents(celestialEventsDto: CelestialEventsDto?): String? {
        if (celestialEventsDto == null) return null
        return gson.toJson(celestialEventsDto)
    }

    fun serializeCelestialEventsMultipleDays(celestialEventsMultipleDaysDto: CelestialEventsMultipleDaysDto?): String? {
        if (celestialEventsMultipleDaysDto == null) return null
        return gson.toJson(celestialEventsMultipleDaysDto)
    }

    fun serializeCelestialEventsSingleDay(celestialEventsSingleDayDto: CelestialEventsSingleDayDto?): String? {
        if (celestialEventsSingleDayDto == null) return null
        return gson.toJson(celestialEventsSingleDayDto)
    }

    fun serializeForecast(forecastDto: ForecastDto?): String? {
        if (forecastDto == null) return null
        return gson.toJson(forecastDto)
    }

    fun serializeLocation(locationDto: LocationDto?): String? {
        if (locationDto == null) return null
        return gson.toJson(locationDto)
    }

    /**
     * The stored text is exactly the constant's name, so
     * parseLocationType(serializeLocationType(mode)) returns the same constant for every
     * LocationMode value.
     */
    fun serializeLocationType(locationType: LocationMode): String {
        return locationType.name
    }

    fun serializeNotifications(dto: NotificationsWrapperDto?): String? {
        if (dto == null) return null
        return gson.toJson(dto)
    }

    fun serializeNowcast(nowcastDto: NowcastDto?): String? {
        if (nowcastDto == null) return null
        return gson.toJson(nowcastDto)
    }

    fun serializeObservations(dto: ObservationsWrapperDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializePollenForecast(dto: PollenForecastWrapperDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializeSearch(searchDto: SearchDto?): String? {
        if (searchDto == null) return null
        return gson.toJson(searchDto)
    }

    fun serializeSubSeasonalForecast(dto: SubSeasonalForecastDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializeTideForecast(dto: TideForecastWrapperDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializeWarnings(dto: WarningsDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializeWaterTemperatures(dto: WaterTemperaturesWrapperDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    fun serializeWebcams(dto: WebcamsDto?): String? {
        return if (dto != null) gson.toJson(dto) else null
    }

    /**
     * Written with one-line guards but follows the same null-or-empty rule as the parse methods
     * above.
     */
    fun parseAirQualityForecast(blob: String?): AirQualityForecastWrapperDto? {
        if (blob == null || blob.isEmpty()) return null
        return gson.fromJson(blob, AirQualityForecastWrapperDto::class.java)
    }

    fun parseAurora(blob: String?): AuroraDto? {
        if (blob == null || blob.isEmpty()) return null
        return gson.fromJson(blob, AuroraDto::class.java)
    }

    fun parseAutoText(blob: String?): AutoTextDto? {
        if (blob == null || blob.isEmpty()) return null
        return gson.fromJson(blob, AutoTextDto::class.java)
    }

    /**
     * An empty string returns null here, as in the other parse methods.
     */
    fun parseBathingSpots(blob: String?): BathingSpotsWrapperDto? {
        if (blob == null || blob.isEmpty()) return null
        return gson.fromJson(blob, BathingSpotsWrapperDto::class.java)
    }
}
