/*
 * Holds the UV index series for a forecast with its link to further information.
 */
package no.renrolor.yr.environment.models

data class UVData(
    val items: List<UVDataItem>,
    val link: UVLink
)
