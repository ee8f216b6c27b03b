/*
 * Three UV states: hourly intervals plus link and flag, none, or loading.
 */
package no.renrolor.yr.domain.bo.uvIndex

sealed interface UVIndexBO {
    data class UVBO(val items: List<UvInterval>, val link: UVLink, val is24Hour: Boolean): UVIndexBO
    data object NoUV: UVIndexBO
    data object Loading: UVIndexBO
}
