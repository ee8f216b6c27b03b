package no.renrolor.yr.domain.bo.common

/** Formatted precipitation values to show */
sealed class PrecipitationMinMaxBO {
  /** No precipitation */
  object NoPrecipitationMinMax : PrecipitationMinMaxBO()

  /** Precipitation text together with its accessibility text */
  data class PrecipitationMinMaxValues(val text: String, val accessibilityText: String) :
    PrecipitationMinMaxBO()
}
