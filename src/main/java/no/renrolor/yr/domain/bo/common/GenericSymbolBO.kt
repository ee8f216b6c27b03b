package no.renrolor.yr.domain.bo.common

/**
 * This BO represents a symbol id without the type prefix ("light_", "dark_" or "outlined_")
 */
data class GenericSymbolBO(val idWithoutType: String) {
  /**
   * A full symbol id is the prefix followed by idWithoutType.
   */
  enum class SymbolType(val prefix: String) {
    LIGHT("light_"),
    DARK("dark_"),
    OUTLINED("outlined_"),
  }
}
