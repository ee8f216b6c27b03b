/*
 * Turns symbol DTOs into symbol codes made of a zero-padded number and a time-of-day suffix, and
 * looks up symbol descriptions from platform resources; both paths share the two-digit padding
 * helper.
 */
package no.renrolor.yrcommon.mapper.symbol

import java.util.Locale

import javax.inject.Inject

import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.dto.SymbolDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class SymbolBOMapper @Inject constructor(
    private val res: PlatformResources,
) {

    fun mapSymbol(symbolDto: SymbolDto?): GenericSymbolBO {
        // A missing symbol maps to an empty code rather than null.
        if (symbolDto == null) return GenericSymbolBO("")

        // The variant is matched case-insensitively, and an unknown variant adds no suffix: number
        // 3 with Sun gives "03d", while number 3 with an unknown variant gives "03".
        val timing =
            when (symbolDto.variant.variant.lowercase(Locale.getDefault())) {
                "sun" -> "d"
                "moon" -> "n"
                "polarnight" -> "m"
                else -> ""
            }

        val symbolNumber = symbolDto.no.getSymbolNumber()

        return GenericSymbolBO("$symbolNumber$timing")
    }

    private fun Int.getSymbolNumber(): String {
        return String.format(Locale.ROOT, "%02d", this)
    }

    fun getSymbolDescription(symbolNr: Int?, chanceOfPrecipitation: Boolean): String {
        var symbolDescription = ""

        symbolNr?.let {
            val symbolNumber = symbolNr.getSymbolNumber()
            symbolDescription =
                if (chanceOfPrecipitation) {
                    res.string(StringsBO.ChanceOfPrecipitation)
                } else {
                    res.getIdentifierString("s$symbolNumber")
                }
        }

        return symbolDescription
    }

}
