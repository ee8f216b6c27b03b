package no.renrolor.yr.environment.airquality

import no.renrolor.yr.domain.dto.AirQualityForecastDto

/** What the air quality card shows: its title and the forecast, null when there is none. */
data class AirQualityCardData(val title: String, val forecast: AirQualityForecastDto?)
