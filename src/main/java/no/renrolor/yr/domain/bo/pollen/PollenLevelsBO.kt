/*
 * Lists five pollen levels, each with a label string. Unlike DistributionLevel, it adds a None
 * level labelled as no pollen expected and carries no color.
 */
package no.renrolor.yr.domain.bo.pollen

import no.renrolor.yr.domain.resources.StringsBO

enum class PollenLevelsBO(val nameResource: StringsBO) {
    None(nameResource = StringsBO.NoPollenExpected),
    Low(nameResource = StringsBO.PollenLevelLow),
    Moderate(nameResource = StringsBO.PollenLevelModerate),
    High(nameResource = StringsBO.PollenLevelHigh),
    Extreme(nameResource = StringsBO.PollenLevelExtreme)
}
