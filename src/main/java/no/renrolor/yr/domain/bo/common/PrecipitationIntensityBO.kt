package no.renrolor.yr.domain.bo.common

/** Precipitation intensity classes: none, light, medium and high */
enum class PrecipitationIntensityBO(val intensity: String) {
  /**
   * Declared from weakest to strongest, so ordinal order follows intensity.
   */
  NONE("None"),
  LIGHT("Light"),
  MEDIUM("Medium"),
  HIGH("High"),
}
