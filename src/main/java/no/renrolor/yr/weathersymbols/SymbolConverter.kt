/*
 * Turns weather symbol numbers into drawable resource ids and description strings by building
 * resource names at runtime and resolving them with Resources.getIdentifier. A drawable name joins
 * a SymbolType prefix, the two-digit symbol number and an optional variant letter. getAssetId
 * keeps the resolved id for each name in a process-wide map, so repeated lookups skip
 * getIdentifier.
 */
package no.renrolor.yr.weathersymbols

import android.content.Context
import flowextensions.capitalizeFirstLetter
import java.util.Locale
import no.renrolor.yr.domain.dto.SymbolDto

/**
 * Maps weather symbols to drawable and string resources.
 */
object SymbolConverter {

    private const val TAG = "SymbolConverter"

    fun getSymbolDrawableID(context: Context, symbolDto: SymbolDto?, symbolType: SymbolType): Int {
        var variantChar = ""

        symbolDto?.let {
            // The variant is matched case-insensitively under Locale.ROOT, and unknown variants
            // add no letter. For example, no 3 with variant "Sun" and type LIGHT gives
            // "light_03d".
            variantChar = when (it.variant.variant.lowercase(Locale.ROOT)) {
                "sun" -> "d"
                "moon" -> "n"
                "polarnight" -> "m"
                else -> ""
            }

            val imageName = getSymbolNumber(it.no) + variantChar

            val symbolDrawableWithType = symbolType.prefix + imageName
            return getAssetId(symbolDrawableWithType, context)
        }
        return getAssetId(variantChar, context)
    }

    fun getSymbolDrawableWithType(idWithoutType: String, type: SymbolType): String {
        return type.prefix + idWithoutType
    }

    /**
     * Picks DARK or LIGHT from the flag, so OUTLINED is reachable only through the other
     * overloads.
     */
    fun getAssetId(idWithoutType: String, context: Context, isDarkMode: Boolean): Int {
        return getAssetId(
            getSymbolDrawableWithType(
                idWithoutType,
                if (isDarkMode) SymbolType.DARK else SymbolType.LIGHT
            ),
            context
        )
    }

    private object SYMBOL_CACHE : HashMap<String, Int>()

    fun getAssetId(imageName: String, context: Context): Int {
        val cachedId = SYMBOL_CACHE[imageName]

        /**
         * The result is cached even when getIdentifier returns 0 for an unknown name, so a missing
         * name is never looked up again.
         */
        return if (cachedId == null) {
            context.resources.getIdentifier(imageName, "drawable", context.packageName)
                .also { SYMBOL_CACHE[imageName] = it }
        } else {
            cachedId
        }
    }

    /**
     * Returns the symbol description. If chanceOfPrecipitaiton is true, then it returns "Chance of precipitation" instead.
     */
    fun getSymbolDescription(context: Context, symbolNr: Int?, chanceOfPrecipitaiton: Boolean): String {
        if (symbolNr == null) return ""

        val number = getSymbolNumber(symbolNr)

        // When chanceOfPrecipitaiton is true, the symbol number only has to be non-null; its value
        // is not used.
        return if (chanceOfPrecipitaiton) {
            context.getString(R.string.chance_of_precipitation)
        } else {
            val resource: Int =
                context.resources.getIdentifier("s$number", "string", context.packageName)
            if (resource == 0) return ""
            context.getString(resource).capitalizeFirstLetter()
        }
    }

    private fun getSymbolNumber(symbolNr: Int): String {
        // Zero-pads to at least two digits under Locale.ROOT, keeping the digits ASCII: 3 becomes
        // "03" and 12 stays "12".
        return String.format(Locale.ROOT, "%02d", symbolNr)
    }

    enum class SymbolType(val prefix: String) {
        LIGHT("light_"),
        DARK("dark_"),
        OUTLINED("outlined_"),
    }
}
