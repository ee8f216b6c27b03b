/*
 * Nullable tide list and zone name, with units defaulting to null.
 */
package no.renrolor.yr.domain.bo.tide

data class TideForecastBO(
    val tides: List<TideBO>?,
    val zoneName: String?,
    val units: Units? = null,
)
