package pollen.model

/** Pollen levels, lowest first (the API's low, moderate, severe and extreme distributions). */
enum class PollenSeverity { LOW, MODERATE, SEVERE, EXTREME }
