/*
 * Lets Room keep DTO objects in text columns by turning each one into JSON with Gson and parsing
 * it back. Each DTO type has a writer and a reader, and Room picks a converter by its parameter
 * and return types, not by its name. Writing a null DTO stores null, and reading null or an empty
 * string gives null. LocationType is the exception: it is stored by enum name and is non-null in
 * both directions.
 */
package no.renrolor.yrcommon.datasource.cache.converters

import androidx.room.TypeConverter
import com.google.gson.Gson

import no.renrolor.yr.domain.bo.selectedlocation.location.LocationType
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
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

class DtoTypeConverters {
    /**
     * All conversions in one converter instance share this single Gson. Gson instances are
     * thread-safe, and with default settings they leave null fields out of the JSON they write.
     */
    val gson = Gson()

    /**
     * By default Gson uses ForecastDto's field names as JSON keys, so a renamed field no longer
     * reads from rows written before the rename.
     */
    @TypeConverter
    fun fromForecastDto(forecastDto: ForecastDto?): String? {
        return forecastDto?.let { gson.toJson(it) }
    }

    /**
     * Null and empty blobs both map to null, so a stored empty string never reaches Gson. Any
     * other text is parsed, and Gson throws JsonSyntaxException if it is not valid JSON. Gson sets
     * fields by reflection, so a key missing from the blob leaves that field null even where the
     * Kotlin type is non-null.
     */
    @TypeConverter
    fun toForecastDto(blob: String?): ForecastDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            ForecastDto::class.java
        ) else null
    }

    /**
     * This pair and every later from/to pair follow the same rules as the ForecastDto pair: null
     * in gives null out, and an empty blob reads as null.
     */
    @TypeConverter
    fun fromLocationDto(locationDto: LocationDto?): String? {
        return locationDto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toLocationDto(blob: String?): LocationDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            LocationDto::class.java
        ) else null
    }

    /**
     * CelestialEventsDto and CelestialEventsMultipleDaysDto each have their own pair, so each
     * column type is read back as its own class.
     */
    @TypeConverter
    fun fromCelestialEventsDto(celestialEventsDto: CelestialEventsDto?): String? {
        return celestialEventsDto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toCelestialEventsDto(blob: String?): CelestialEventsDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            CelestialEventsDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromCelestialEventsMultipleDaysDto(celestialEventsMultipleDaysDto: CelestialEventsMultipleDaysDto?): String? {
        return celestialEventsMultipleDaysDto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toCelestialEventsMultipleDaysDto(blob: String?): CelestialEventsMultipleDaysDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            CelestialEventsMultipleDaysDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromNowcastDto(nowcastDto: NowcastDto?): String? {
        return nowcastDto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toNowcastDto(blob: String?): NowcastDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            NowcastDto::class.java
        ) else null
    }

    /**
     * The whole wrapper, with everything nested inside it, is written as one JSON document in one
     * column.
     */
    @TypeConverter
    fun fromNotificationsWrapperDto(dto: NotificationsWrapperDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toNotificationsWrapperDto(blob: String?): NotificationsWrapperDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            NotificationsWrapperDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromAutoTextDto(autoTextDto: AutoTextDto?): String? {
        return autoTextDto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toAutoTextDto(blob: String?): AutoTextDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(blob, AutoTextDto::class.java) else null
    }

    @TypeConverter
    fun fromSearchDto(searchDto: SearchDto?): String? {
        return searchDto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toSearchDto(blob: String?): SearchDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(blob, SearchDto::class.java) else null
    }

    @TypeConverter
    fun fromAreaMarkerDto(areaMarkerDto: AreaMarkerDto?): String? {
        return areaMarkerDto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toAreaMarkerDto(blob: String?): AreaMarkerDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            AreaMarkerDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromAreaMarkerDtoWrapper(areaMarkerDtoWrapper: AreaMarkerDtoWrapper?): String? {
        return areaMarkerDtoWrapper?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toAreaMarkerDtoWrapper(blob: String?): AreaMarkerDtoWrapper? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            AreaMarkerDtoWrapper::class.java
        ) else null
    }

    /**
     * The names say Observation, but the type is ObservationsWrapperDto. Room matches converters
     * by type, so these names have no effect on which columns use them.
     */
    @TypeConverter
    fun fromObservationDto(dto: ObservationsWrapperDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toObservationDto(blob: String?): ObservationsWrapperDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            ObservationsWrapperDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromAirQualityForecastDto(dto: AirQualityForecastWrapperDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toAirQualityForecastDto(blob: String?): AirQualityForecastWrapperDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            AirQualityForecastWrapperDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromPollenForecastWrapperDto(dto: PollenForecastWrapperDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toPollenForecastWrapperDto(blob: String?): PollenForecastWrapperDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            PollenForecastWrapperDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromWaterTemperaturesWrapperDto(dto: WaterTemperaturesWrapperDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    /**
     * The reader's name differs from fromWaterTemperaturesWrapperDto, but Room pairs the two by
     * type, not by name.
     */
    @TypeConverter
    fun toWaterTemperatureWrapperDto(blob: String?): WaterTemperaturesWrapperDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            WaterTemperaturesWrapperDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromTideForecastWrapperDto(dto: TideForecastWrapperDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toTideForecastWrapperDto(blob: String?): TideForecastWrapperDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            TideForecastWrapperDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromAuroraForecastWrapperDto(dto: AuroraForecastWrapperDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toAuroraForecastWrapperDto(blob: String?): AuroraForecastWrapperDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            AuroraForecastWrapperDto::class.java
        ) else null
    }

    @TypeConverter
    fun fromWebcamDto(dto: WebcamsDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toWebcamDto(blob: String?): WebcamsDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(blob, WebcamsDto::class.java) else null
    }

    /**
     * Stores the constant's name as text, so renaming a LocationType constant makes rows written
     * before the rename unreadable by toLocationType.
     */
    @TypeConverter
    fun fromLocationTypeToString(locationType: LocationType): String {
        return locationType.name
    }

    /**
     * valueOf throws IllegalArgumentException for text that matches no constant, including an
     * empty string. Because the parameter is non-null, this pair suits only a non-null column.
     */
    @TypeConverter
    fun toLocationType(blob: String): LocationType {
        return LocationType.valueOf(blob)
    }

    @TypeConverter
    fun fromWarnings(dto: WarningsDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toWarnings(blob: String?): WarningsDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(blob, WarningsDto::class.java) else null
    }

    @TypeConverter
    fun fromSubSeasonal(dto: SubSeasonalForecastDto?): String? {
        return dto?.let { gson.toJson(it) }
    }

    /**
     * Each reader returns a new object on every call, so changes to it reach the database only
     * when it is inserted again.
     */
    @TypeConverter
    fun toSubSeasonal(blob: String?): SubSeasonalForecastDto? {
        return if (blob?.isNotEmpty() == true) gson.fromJson(
            blob,
            SubSeasonalForecastDto::class.java
        ) else null
    }
}
