package strings

/** Text helpers for resource strings shown as labels (written from WeatherSymbolResolver, its only caller). */
object StringUtils {
    /** The text with its first letter upper case, as symbol descriptions are shown. */
    fun formatText(text: String): String = text.replaceFirstChar { it.uppercase() }
}
