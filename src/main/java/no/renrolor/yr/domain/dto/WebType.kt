/*
 * Distinguishes two kinds of web content: an area or a map.
 */
package no.renrolor.yr.domain.dto

enum class WebType {
    AREA, MAP
}
