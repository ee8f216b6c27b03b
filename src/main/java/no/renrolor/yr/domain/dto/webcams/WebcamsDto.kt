package no.renrolor.yr.domain.dto.webcams

data class WebcamsDto(val status: Status, val cameras: List<WebcamDto>) {
    /**
     * The no-argument form gives an UNAVAILABLE status with an empty camera list.
     */
    constructor() : this(Status("UNAVAILABLE"), emptyList())
}
