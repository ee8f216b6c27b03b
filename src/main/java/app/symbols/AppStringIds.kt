package app.symbols

import no.renrolor.yr.R

/** String resource ids WeatherSymbolResolver reads (written from its caller). */
object AppStringIds {
    /** Description used for symbols given as a chance of precipitation. */
    val resourceId: Int = R.string.chance_of_precipitation
}
