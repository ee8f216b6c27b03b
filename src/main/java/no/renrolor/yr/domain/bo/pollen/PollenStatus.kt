package no.renrolor.yr.domain.bo.pollen

/**
 * Representation of current pollen status.
 */
sealed interface PollenStatus {
    /**
     * Sealed parent, so a when over PollenStatus must handle this and the three other states.
     */
    data class SeasonOver(val message: String): PollenStatus
    /**
     * Presence and levels has been fetched successfully and shall be viewed.
     */
    data class Pollen(val typeName: String, val level: Level): PollenStatus {
        data class Level(val level: PollenLevelsBO, val name: String)
    }

    data class NotAvailableForLocation(val message: String): PollenStatus

    data class PollenFetchFailed(val message: String): PollenStatus
}
