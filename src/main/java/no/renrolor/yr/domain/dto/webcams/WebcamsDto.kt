/*
 * Holds a status string and the list of webcams.
 */
package no.renrolor.yr.domain.dto.webcams

data class WebcamsDto(val status: String, val cameras: List<WebcamDto>) {
    /**
     * The no-argument form gives status UNAVAILABLE and no cameras.
     */
    constructor() : this("UNAVAILABLE", emptyList())
}
