package pollen.model

import strings.StringKey

/**
 * The pollen types a pollen widget can follow: typeId is the type's code in the API's pollen data (and what the
 * widget's stored setting keeps), nameResource its display name.
 */
enum class TreeType(val typeId: String, val nameResource: StringKey) {
    Hazel("hazel", StringKey.PollenHazel),
    Alder("alder", StringKey.PollenAlder),
    Salix("salix", StringKey.PollenSalix),
    Birch("birch", StringKey.PollenBirch),
    Grass("grass", StringKey.PollenGrass),
    Mugwort("mugwort", StringKey.PollenMugwort);

    companion object {
        fun fromTypeId(typeId: String?): TreeType? = entries.find { it.typeId == typeId }
    }
}
