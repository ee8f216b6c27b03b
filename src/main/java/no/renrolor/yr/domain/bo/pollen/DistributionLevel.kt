/*
 * Pairs four pollen distribution levels, from lowest to highest, with a label string and a badge
 * color.
 */
package no.renrolor.yr.domain.bo.pollen

import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yr.domain.resources.StringsBO

enum class DistributionLevel(val nameResource: StringsBO, val color: ColorBO) {
    LOW(nameResource = StringsBO.PollenLevelLow, color = ColorBO.ThemeGreenBadge),
    MODERATE(nameResource = StringsBO.PollenLevelModerate, color = ColorBO.ThemeYellowBadge),
    /**
     * SEVERE shows the high-level label, so its displayed name differs from its constant name.
     */
    SEVERE(nameResource = StringsBO.PollenLevelHigh, color = ColorBO.ThemeOrangeBadge),
    EXTREME(nameResource = StringsBO.PollenLevelExtreme, color = ColorBO.ThemeRedBadge)
}
