package no.renrolor.yr.domain.dto

import java.io.Serializable
import uc.c_2

/**
 * Every link defaults to null, so an absent entry stays null. observations is the only list and
 * may be null or empty. Multi-word properties carry lowercase c_2 keys, while the rest match their
 * own names. The class relies on LinkDto being Serializable to be Serializable itself.
 */
data class LinksDto(val self: LinkDto? = null,
                          @c_2("celestialevents")
                          val celestialEvents: LinkDto? = null,
                          val forecast: LinkDto? = null,
                          val warnings: LinkDto? = null,
                          val now: LinkDto? = null,
                          val radar: LinkDto? = null,
                          @c_2("extremeforecasts")
                          val extremeForecasts: LinkDto? = null,
                          @c_2("airqualityforecast")
                          val airQualityForecast: LinkDto? = null,
                          val pollen: LinkDto? = null,
                          @c_2("watertemperatures")
                          val waterTemperatures: LinkDto? = null,
                          val tide: LinkDto? = null,
                          @c_2("auroraforecast")
                          val auroraForecast: LinkDto? = null,
                          val cameras: LinkDto? = null,
                          val observations: List<LinkDto>? = null,
                          @c_2("subseasonalforecast")
                          val subSeasonalForecast: LinkDto? = null) : Serializable
