/*
 * Turns weather symbol data into display strings. From a DTO it builds a two-digit symbol number
 * with an optional day or night suffix. From a raw code it looks up a symbol name, and from a
 * number it finds a localized resource string. Missing input yields an empty name rather than an
 * error.
 */
package mapping.symbol

import app.core.StringProvider
import app.forecast.model.Symbol
import app.weather.icon.WeatherSymbol
import no.renrolor.yr.domain.dto.SymbolDto
import strings.StringKey
import java.util.Locale

class SymbolTextMapper(
    private val res: StringProvider,
) {
    /**
     * The root locale keeps the digits ASCII and zero-pads them to two places, e.g. 3 becomes
     * "03".
     */
    private fun formatSymbolNumber(symbolNr: Int): String = String.format(
        locale = Locale.ROOT,
        format = "%02d",
        symbolNr,
    )

    /**
     * A null number gives an empty string. Otherwise the chance-of-precipitation text takes
     * precedence over the per-symbol string keyed by "s" plus the padded number, e.g. 4 looks up
     * "s04".
     */
    fun symbolResourceName(symbolNr: Int?, chanceOfPrecipitation: Boolean): String {
        val symbol = if (symbolNr != null) {
            val symbolNumber = formatSymbolNumber(symbolNr)
            if (chanceOfPrecipitation) {
                res.getFormattedString(StringKey.ChanceOfPrecipitation)
            } else {
                res.getStringByIdentifier("s$symbolNumber")
            }
        } else {
            ""
        }
        return symbol
    }

    /**
     * Both a null code and a code that WeatherSymbol does not recognize produce a symbol with an
     * empty name.
     */
    fun fromSymbolCode(symbol: String?): Symbol {
        val symbolName = symbol?.let { WeatherSymbol.fromRawValue(it)?.symbolName }
        return Symbol(symbolName.orEmpty())
    }

    fun fromSymbolDto(symbolDto: SymbolDto?): Symbol {
        if (symbolDto == null) return Symbol("")
        // Day/night/polar-night variant is encoded as a one-letter suffix on the symbol number.
        val symbolSuffix = when (symbolDto.variant.variant.lowercase(Locale.getDefault())) {
            "polarnight" -> "m"
            "sun" -> "d"
            "moon" -> "n"
            else -> ""
        }
        // E.g. number 1 with variant "sun" gives "01d", while an unrecognized variant adds no
        // suffix.
        return Symbol(formatSymbolNumber(symbolDto.no) + symbolSuffix)
    }
}
