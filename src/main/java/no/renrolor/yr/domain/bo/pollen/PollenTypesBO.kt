/*
 * Fixes six pollen types, each paired with a lowercase string id and a StringsBO entry for its
 * name.
 */
package no.renrolor.yr.domain.bo.pollen

import no.renrolor.yr.domain.resources.StringsBO

/**
 * typeId holds the lowercase key for the type, and nameResource points at the StringsBO entry for
 * its display name.
 */
enum class PollenTypesBO(val typeId: String, val nameResource: StringsBO) {
    Alder("alder", StringsBO.PollenAlder),
    Birch("birch", StringsBO.PollenBirch),
    Grass("grass", StringsBO.PollenGrass),
    Hazel("hazel", StringsBO.PollenHazel),
    Mugwort("mugwort", StringsBO.PollenMugwort),
    Salix("salix", StringsBO.PollenSalix)
}
