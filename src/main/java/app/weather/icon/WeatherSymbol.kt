/*
 * Ties two string forms of a weather symbol together: each entry pairs a lowercase raw value with
 * a short symbol name, and the companion lookup turns an incoming raw value into its entry.
 * Callers then read symbolName from that entry, so the two strings stay linked through the entry
 * rather than through any parsing.
 */
package app.weather.icon

/**
 * rawValue is the key fromRawValue compares against, so every rawValue must stay unique; a
 * duplicate declared later could never be returned.
 */
enum class WeatherSymbol(val rawValue: String, val symbolName: String) {
    /**
     * Entries ending in _day, _night and _polartwilight come in triples that share a numeric
     * prefix in symbolName, with suffix d, n or m matching the raw value's suffix; for example
     * CLEAR_SKY_NIGHT is clearsky_night and 01n.
     */
    CLEAR_SKY_DAY("clearsky_day", "01d"),
    CLEAR_SKY_NIGHT("clearsky_night", "01n"),
    CLEAR_SKY_POLAR_TWILIGHT("clearsky_polartwilight", "01m"),
    FAIR_DAY("fair_day", "02d"),
    FAIR_NIGHT("fair_night", "02n"),
    FAIR_POLAR_TWILIGHT("fair_polartwilight", "02m"),
    PARTLY_CLOUDY_DAY("partlycloudy_day", "03d"),
    PARTLY_CLOUDY_NIGHT("partlycloudy_night", "03n"),
    PARTLY_CLOUDY_POLAR_TWILIGHT("partlycloudy_polartwilight", "03m"),
    /**
     * Entries with no day, night or twilight variant, such as CLOUDY, have a bare two-digit
     * symbolName with no letter suffix.
     */
    CLOUDY("cloudy", "04"),
    RAIN_SHOWERS_DAY("rainshowers_day", "05d"),
    RAIN_SHOWERS_NIGHT("rainshowers_night", "05n"),
    RAIN_SHOWERS_POLAR_TWILIGHT("rainshowers_polartwilight", "05m"),
    RAIN_SHOWERS_AND_THUNDER_DAY("rainshowersandthunder_day", "06d"),
    RAIN_SHOWERS_AND_THUNDER_NIGHT("rainshowersandthunder_night", "06n"),
    RAIN_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("rainshowersandthunder_polartwilight", "06m"),
    SLEET_SHOWERS_DAY("sleetshowers_day", "07d"),
    SLEET_SHOWERS_NIGHT("sleetshowers_night", "07n"),
    SLEET_SHOWERS_POLAR_TWILIGHT("sleetshowers_polartwilight", "07m"),
    SNOW_SHOWERS_DAY("snowshowers_day", "08d"),
    SNOW_SHOWERS_NIGHT("snowshowers_night", "08n"),
    SNOW_SHOWERS_POLAR_TWILIGHT("snowshowers_polartwilight", "08m"),
    RAIN("rain", "09"),
    HEAVY_RAIN("heavyrain", "10"),
    HEAVY_RAIN_AND_THUNDER("heavyrainandthunder", "11"),
    SLEET("sleet", "12"),
    SNOW("snow", "13"),
    SNOW_AND_THUNDER("snowandthunder", "14"),
    FOG("fog", "15"),
    /**
     * The numeric prefixes are not contiguous, so symbolName cannot be derived from the ordinal:
     * this entry has ordinal 29 but symbolName 20d, and the code must be read from the entry.
     */
    SLEET_SHOWERS_AND_THUNDER_DAY("sleetshowersandthunder_day", "20d"),
    SLEET_SHOWERS_AND_THUNDER_NIGHT("sleetshowersandthunder_night", "20n"),
    SLEET_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("sleetshowersandthunder_polartwilight", "20m"),
    SNOW_SHOWERS_AND_THUNDER_DAY("snowshowersandthunder_day", "21d"),
    SNOW_SHOWERS_AND_THUNDER_NIGHT("snowshowersandthunder_night", "21n"),
    SNOW_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("snowshowersandthunder_polartwilight", "21m"),
    RAIN_AND_THUNDER("rainandthunder", "22"),
    SLEET_AND_THUNDER("sleetandthunder", "23"),
    LIGHT_RAIN_SHOWERS_AND_THUNDER_DAY("lightrainshowersandthunder_day", "24d"),
    LIGHT_RAIN_SHOWERS_AND_THUNDER_NIGHT("lightrainshowersandthunder_night", "24n"),
    LIGHT_RAIN_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("lightrainshowersandthunder_polartwilight", "24m"),
    HEAVY_RAIN_SHOWERS_AND_THUNDER_DAY("heavyrainshowersandthunder_day", "25d"),
    HEAVY_RAIN_SHOWERS_AND_THUNDER_NIGHT("heavyrainshowersandthunder_night", "25n"),
    HEAVY_RAIN_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("heavyrainshowersandthunder_polartwilight", "25m"),
    LIGHTS_SLEET_SHOWERS_AND_THUNDER_DAY("lightssleetshowersandthunder_day", "26d"),
    LIGHTS_SLEET_SHOWERS_AND_THUNDER_NIGHT("lightssleetshowersandthunder_night", "26n"),
    LIGHTS_SLEET_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("lightssleetshowersandthunder_polartwilight", "26m"),
    HEAVY_SLEET_SHOWERS_AND_THUNDER_DAY("heavysleetshowersandthunder_day", "27d"),
    HEAVY_SLEET_SHOWERS_AND_THUNDER_NIGHT("heavysleetshowersandthunder_night", "27n"),
    HEAVY_SLEET_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("heavysleetshowersandthunder_polartwilight", "27m"),
    LIGHTS_SNOW_SHOWERS_AND_THUNDER_DAY("lightssnowshowersandthunder_day", "28d"),
    LIGHTS_SNOW_SHOWERS_AND_THUNDER_NIGHT("lightssnowshowersandthunder_night", "28n"),
    LIGHTS_SNOW_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("lightssnowshowersandthunder_polartwilight", "28m"),
    HEAVY_SNOW_SHOWERS_AND_THUNDER_DAY("heavysnowshowersandthunder_day", "29d"),
    HEAVY_SNOW_SHOWERS_AND_THUNDER_NIGHT("heavysnowshowersandthunder_night", "29n"),
    HEAVY_SNOW_SHOWERS_AND_THUNDER_POLAR_TWILIGHT("heavysnowshowersandthunder_polartwilight", "29m"),
    LIGHT_RAIN_AND_THUNDER("lightrainandthunder", "30"),
    LIGHT_SLEET_AND_THUNDER("lightsleetandthunder", "31"),
    HEAVY_SLEET_AND_THUNDER("heavysleetandthunder", "32"),
    LIGHT_SNOW_AND_THUNDER("lightsnowandthunder", "33"),
    HEAVY_SNOW_AND_THUNDER("heavysnowandthunder", "34"),
    LIGHT_RAIN_SHOWERS_DAY("lightrainshowers_day", "40d"),
    LIGHT_RAIN_SHOWERS_NIGHT("lightrainshowers_night", "40n"),
    LIGHT_RAIN_SHOWERS_POLAR_TWILIGHT("lightrainshowers_polartwilight", "40m"),
    HEAVY_RAIN_SHOWERS_DAY("heavyrainshowers_day", "41d"),
    HEAVY_RAIN_SHOWERS_NIGHT("heavyrainshowers_night", "41n"),
    HEAVY_RAIN_SHOWERS_POLAR_TWILIGHT("heavyrainshowers_polartwilight", "41m"),
    LIGHT_SLEET_SHOWERS_DAY("lightsleetshowers_day", "42d"),
    LIGHT_SLEET_SHOWERS_NIGHT("lightsleetshowers_night", "42n"),
    LIGHT_SLEET_SHOWERS_POLAR_TWILIGHT("lightsleetshowers_polartwilight", "42m"),
    HEAVY_SLEET_SHOWERS_DAY("heavysleetshowers_day", "43d"),
    HEAVY_SLEET_SHOWERS_NIGHT("heavysleetshowers_night", "43n"),
    HEAVY_SLEET_SHOWERS_POLAR_TWILIGHT("heavysleetshowers_polartwilight", "43m"),
    LIGHT_SNOW_SHOWERS_DAY("lightsnowshowers_day", "44d"),
    LIGHT_SNOW_SHOWERS_NIGHT("lightsnowshowers_night", "44n"),
    LIGHT_SNOW_SHOWERS_POLAR_TWILIGHT("lightsnowshowers_polartwilight", "44m"),
    HEAVY_SNOW_SHOWERS_DAY("heavysnowshowers_day", "45d"),
    HEAVY_SNOW_SHOWERS_NIGHT("heavysnowshowers_night", "45n"),
    HEAVY_SNOW_SHOWERS_POLAR_TWILIGHT("heavysnowshowers_polartwilight", "45m"),
    /**
     * The last five entries are again non-variant, with bare codes 46 to 50.
     */
    LIGHT_RAIN("lightrain", "46"),
    LIGHT_SLEET("lightsleet", "47"),
    HEAVY_SLEET("heavysleet", "48"),
    LIGHT_SNOW("lightsnow", "49"),
    /**
     * The semicolon ends the entry list and is required because the companion object follows.
     */
    HEAVY_SNOW("heavysnow", "50");

    /**
     * Holds the only string-to-entry lookup; the enum offers no reverse lookup by symbolName.
     */
    companion object {
        /**
         * Scans entries in declaration order and returns the first whose rawValue equals the
         * argument under case-sensitive equality with no trimming, or null if none matches; "fog"
         * gives FOG while "Fog" or " fog" gives null. An unknown value costs 83 comparisons.
         */
        fun fromRawValue(rawValue: String): WeatherSymbol? =
            entries.firstOrNull { it.rawValue == rawValue }
    }
}
