/*
 * Resolves drawable and string resources by name at runtime, and keeps drawable lookups in a
 * shared map. getIconResId picks the light or dark variant, buildIdWithPrefix joins that prefix to
 * the name, and getImageResId checks the cache before asking Resources. getSymbolDescription
 * zero-pads the symbol number and looks up a matching string resource.
 */
package app.symbols

import android.content.Context
import strings.StringUtils
import java.util.Locale

object WeatherSymbolResolver {

    enum class SymbolVariant(val prefix: String) {
        LIGHT("light_"),
        DARK("dark_"),
        OUTLINED("outlined_")
    }

    // Caches drawable identifiers looked up by resource name.
    private class ResourceIdCache : HashMap<String, Int>() {
        companion object {
            val cache = ResourceIdCache()
        }
    }

    private fun formatSymbolNumber(symbolNr: Int): String {
        // Locale.ROOT keeps the digits ASCII; 5 becomes "05" and 12 stays "12".
        return String.format(Locale.ROOT, "%02d", symbolNr)
    }

    fun getImageResId(imageName: String, context: Context): Int {
        // getIdentifier returns 0 for an unknown name, and that 0 is cached as well, so later
        // calls skip the lookup.
        return ResourceIdCache.cache[imageName] ?: context.resources
            .getIdentifier(imageName, "drawable", context.packageName)
            .also { ResourceIdCache.cache[imageName] = it }
    }

    fun getIconResId(idWithoutType: String, context: Context, isDarkMode: Boolean): Int {
        val variant = if (isDarkMode) SymbolVariant.DARK else SymbolVariant.LIGHT
        // For example, "sun" in dark mode resolves the drawable "dark_sun".
        return getImageResId(buildIdWithPrefix(idWithoutType, variant), context)
    }

    fun getSymbolDescription(context: Context, symbolNr: Int?, chanceOfPrecipitaiton: Boolean): String {
        return symbolNr?.let {
            val symbolCode = formatSymbolNumber(it)
            // With the precipitation flag set, a fixed string is returned and the symbol number is
            // ignored.
            if (chanceOfPrecipitaiton) {
                return context.getString(AppStringIds.resourceId)
            }
            // Symbol 5 looks up the string named "s05". A result of 0 means no such resource, and
            // a null symbolNr also yields "".
            val resIds: Int = context.resources.getIdentifier(
                "s$symbolCode", "string", context.packageName)
            if (resIds == 0) return ""
            StringUtils.formatText(
                context.getString(resIds)
            )
        } ?: ""
    }

    fun buildIdWithPrefix(idWithoutType: String, type: SymbolVariant): String {
        return "${type.prefix}$idWithoutType"
    }
}
