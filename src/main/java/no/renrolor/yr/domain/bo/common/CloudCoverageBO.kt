package no.renrolor.yr.domain.bo.common

/** Language-neutral and backend-neutral cloud coverage values */
enum class CloudCoverageBO(val coverage: String) {
  /**
   * Declared from least to most coverage, so ordinal order follows coverage.
   */
  NONE("None"),
  FAIR("Fair"),
  PARTLY_CLOUDY("PartlyCloudy"),
  CLOUDY("Cloudy"),
}
