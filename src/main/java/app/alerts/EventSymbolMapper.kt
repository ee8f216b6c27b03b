/*
 * Turns a weather warning type and an alert level into an integer icon from EventIcons.
 * resolveIcon first picks one of four function-typed fields by severity, then applies that
 * function to the warning type. The level chooses the icon family (moderate, severe, extreme or
 * the generic fallback), and the type chooses the icon within it. Every mapping is a `when` with
 * no else branch that also matches null, so null inputs land on a generic icon. The object holds
 * no mutable state; its mapping functions come in parallel sets for EventTypeDto and WarningType
 * inputs.
 */
package app.alerts

import no.renrolor.yr.domain.dto.EventTypeDto
import no.renrolor.yr.domain.dto.Severity as AlertLevel
import weather.warnings.WarningType

/**
 * Stateless singleton; callers reach it only through resolveIcon, its one public member.
 */
object EventSymbolMapper {
    private val dtoIconPrimary: (EventTypeDto?) -> Int = ::dtoPrimaryIcon
    /**
     * Function references bind each severity tier to its WarningType mapper. mapperForSeverity
     * returns one of these rather than calling a mapper itself, so the tier is chosen once and
     * resolveIcon does the lookup.
     */
    private val enumIconPrimary: (WarningType?) -> Int = ::kindPrimaryIcon
    private val dtoIconSecondary: (EventTypeDto?) -> Int = ::dtoSecondaryIcon
    private val enumIconSecondary: (WarningType?) -> Int = ::kindSecondaryIcon
    private val dtoIconTertiary: (EventTypeDto?) -> Int = ::dtoTertiaryIcon
    private val enumIconTertiary: (WarningType?) -> Int = ::kindTertiaryIcon

    // Quaternary is minimal/other
    private val dtoIconQuaternary: (EventTypeDto?) -> Int = ::otherIconDto
    /**
     * Ignores the warning type, so every event under this tier resolves to
     * EventIcons.genericModerate.
     */
    private val enumIconQuaternary: (WarningType?) -> Int = ::otherIconKind

    private fun otherIconDto(@Suppress("unused") any: EventTypeDto?): Int = EventIcons.genericModerate
    /**
     * The parameter exists only to match the (WarningType?) -> Int shape of the other mappers,
     * which lets ::otherIconKind be stored in the same field type.
     */
    private fun otherIconKind(@Suppress("unused") any: WarningType?): Int = EventIcons.genericModerate

    private fun dtoSecondaryIcon(dto: EventTypeDto?): Int = when (dto) {
        EventTypeDto.Avalanches -> EventIcons.avalanchesSevere
        EventTypeDto.Ice, EventTypeDto.DrivingConditions -> EventIcons.iceSevere
        EventTypeDto.Flood -> EventIcons.floodSevere
        EventTypeDto.ForestFire -> EventIcons.forestFireSevere
        EventTypeDto.PolarLow -> EventIcons.polarLowSevere
        EventTypeDto.Gale, EventTypeDto.Wind -> EventIcons.windSevere
        EventTypeDto.Landslide -> EventIcons.landslideSevere
        EventTypeDto.StormSurge -> EventIcons.stormSurgeSevere
        EventTypeDto.Rain -> EventIcons.rainSevere
        EventTypeDto.RainFlood -> EventIcons.rainFloodSevere
        EventTypeDto.Snow, EventTypeDto.BlowingSnow -> EventIcons.snowSevere
        EventTypeDto.Lightning -> EventIcons.lightningSevere
        EventTypeDto.Icing, EventTypeDto.Unknown, null -> EventIcons.genericSevere
    }

    /**
     * Severe tier for WarningType. Because this `when` has no else branch, adding a WarningType
     * constant stops compilation until a branch is added here and in the other WarningType
     * mappers.
     */
    private fun kindSecondaryIcon(kind: WarningType?): Int = when (kind) {
        WarningType.AVALANCHES -> EventIcons.avalanchesSevere
        WarningType.ICE -> EventIcons.iceSevere
        WarningType.FLOOD -> EventIcons.floodSevere
        WarningType.FOREST_FIRE -> EventIcons.forestFireSevere
        WarningType.POLAR_LOW -> EventIcons.polarLowSevere
        // GALE and WIND share one icon per tier; the same pairing appears in the moderate and
        // extreme mappers.
        WarningType.GALE, WarningType.WIND -> EventIcons.windSevere
        WarningType.LANDSLIDE -> EventIcons.landslideSevere
        WarningType.STORM_SURGE -> EventIcons.stormSurgeSevere
        WarningType.RAIN -> EventIcons.rainSevere
        WarningType.RAIN_FLOOD -> EventIcons.rainFloodSevere
        WarningType.SNOW, WarningType.BLOWING_SNOW -> EventIcons.snowSevere
        WarningType.LIGHTNING -> EventIcons.lightningSevere
        // ICING has no dedicated severe icon here and falls in with UNKNOWN and null on the
        // generic severe icon.
        WarningType.ICING, WarningType.UNKNOWN, null -> EventIcons.genericSevere
    }

    private fun dtoTertiaryIcon(dto: EventTypeDto?): Int = when (dto) {
        EventTypeDto.Avalanches -> EventIcons.avalanchesExtreme
        EventTypeDto.Ice, EventTypeDto.DrivingConditions -> EventIcons.iceExtreme
        EventTypeDto.Flood -> EventIcons.floodExtreme
        EventTypeDto.ForestFire -> EventIcons.forestFireExtreme
        EventTypeDto.PolarLow -> EventIcons.polarLowExtreme
        EventTypeDto.Gale, EventTypeDto.Wind -> EventIcons.windExtreme
        EventTypeDto.Landslide -> EventIcons.landslideExtreme
        EventTypeDto.StormSurge -> EventIcons.stormSurgeExtreme
        EventTypeDto.Rain -> EventIcons.rainExtreme
        EventTypeDto.RainFlood -> EventIcons.rainFloodExtreme
        EventTypeDto.Snow, EventTypeDto.BlowingSnow -> EventIcons.snowExtreme
        EventTypeDto.Lightning -> EventIcons.lightningExtreme
        EventTypeDto.Icing, EventTypeDto.Unknown, null -> EventIcons.genericExtreme
    }

    /**
     * Extreme tier, used for both the EXTREME and ULTRA alert levels; its branches mirror
     * kindSecondaryIcon with Extreme icons.
     */
    private fun kindTertiaryIcon(kind: WarningType?): Int = when (kind) {
        WarningType.AVALANCHES -> EventIcons.avalanchesExtreme
        WarningType.ICE -> EventIcons.iceExtreme
        WarningType.FLOOD -> EventIcons.floodExtreme
        WarningType.FOREST_FIRE -> EventIcons.forestFireExtreme
        WarningType.POLAR_LOW -> EventIcons.polarLowExtreme
        WarningType.GALE, WarningType.WIND -> EventIcons.windExtreme
        WarningType.LANDSLIDE -> EventIcons.landslideExtreme
        WarningType.STORM_SURGE -> EventIcons.stormSurgeExtreme
        WarningType.RAIN -> EventIcons.rainExtreme
        WarningType.RAIN_FLOOD -> EventIcons.rainFloodExtreme
        WarningType.SNOW, WarningType.BLOWING_SNOW -> EventIcons.snowExtreme
        WarningType.LIGHTNING -> EventIcons.lightningExtreme
        WarningType.ICING, WarningType.UNKNOWN, null -> EventIcons.genericExtreme
    }

    private fun dtoPrimaryIcon(dto: EventTypeDto?): Int = when (dto) {
        EventTypeDto.Avalanches -> EventIcons.avalanchesModerate
        EventTypeDto.Icing -> EventIcons.icingModerate
        EventTypeDto.Ice, EventTypeDto.DrivingConditions -> EventIcons.iceModerate
        EventTypeDto.Flood -> EventIcons.floodModerate
        EventTypeDto.ForestFire -> EventIcons.forestFireModerate
        EventTypeDto.PolarLow -> EventIcons.polarLowModerate
        EventTypeDto.Gale, EventTypeDto.Wind -> EventIcons.windModerate
        EventTypeDto.Landslide -> EventIcons.landslideModerate
        EventTypeDto.StormSurge -> EventIcons.stormSurgeModerate
        EventTypeDto.Rain -> EventIcons.rainModerate
        EventTypeDto.RainFlood -> EventIcons.rainFloodModerate
        EventTypeDto.Snow, EventTypeDto.BlowingSnow -> EventIcons.snowModerate
        EventTypeDto.Lightning -> EventIcons.lightningModerate
        EventTypeDto.Unknown, null -> EventIcons.genericModerate
    }

    /**
     * Moderate tier for WarningType, the icon family used when severity is MODERATE.
     */
    private fun kindPrimaryIcon(kind: WarningType?): Int = when (kind) {
        WarningType.AVALANCHES -> EventIcons.avalanchesModerate
        WarningType.ICE -> EventIcons.iceModerate
        WarningType.FLOOD -> EventIcons.floodModerate
        WarningType.FOREST_FIRE -> EventIcons.forestFireModerate
        WarningType.POLAR_LOW -> EventIcons.polarLowModerate
        WarningType.GALE, WarningType.WIND -> EventIcons.windModerate
        WarningType.LANDSLIDE -> EventIcons.landslideModerate
        WarningType.STORM_SURGE -> EventIcons.stormSurgeModerate
        WarningType.RAIN -> EventIcons.rainModerate
        WarningType.RAIN_FLOOD -> EventIcons.rainFloodModerate
        WarningType.SNOW, WarningType.BLOWING_SNOW -> EventIcons.snowModerate
        WarningType.LIGHTNING -> EventIcons.lightningModerate
        // ICING also resolves to the generic moderate icon in this tier.
        WarningType.ICING, WarningType.UNKNOWN, null -> EventIcons.genericModerate
    }

    /**
     * Chooses the tier by severity and returns the mapper itself. For example, SEVERE yields
     * enumIconSecondary, while MINOR, Unknown and null all yield enumIconQuaternary, which
     * discards the warning type.
     */
    private fun mapperForSeverity(severity: AlertLevel?): (WarningType?) -> Int = when (severity) {
        AlertLevel.EXTREME, AlertLevel.ULTRA -> enumIconTertiary
        AlertLevel.SEVERE -> enumIconSecondary
        AlertLevel.MODERATE -> enumIconPrimary
        AlertLevel.MINOR, AlertLevel.Unknown, null -> enumIconQuaternary
    }

    /**
     * Two-step lookup: the tier comes from severity, then the icon comes from the event. Example:
     * (GALE, SEVERE) goes to kindSecondaryIcon and returns windSevere; (RAIN, MINOR) returns
     * genericModerate; (null, EXTREME) returns genericExtreme.
     */
    fun resolveIcon(event: WarningType?, severity: AlertLevel?): Int {
        val mapIcon = mapperForSeverity(severity)
        return mapIcon(event)
    }
}
