package no.renrolor.yr.domain.bo.common

/** Precipitation phases: none, rain, sleet and snow */
enum class PrecipitationPhaseBO(val phase: String) {
  /**
   * NONE lets dry periods still carry a phase value.
   */
  NONE("None"),
  RAIN("Rain"),
  SLEET("Sleet"),
  SNOW("Snow"),
}
