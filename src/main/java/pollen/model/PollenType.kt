package pollen.model

/** One pollen type (id and name from the API) with the level it is expected at. */
data class PollenType(val id: String, val name: String, val severity: PollenSeverity)
