/*
 * Turns a weather warning's event type and severity into an Android drawable resource id for its
 * icon. There are two parallel paths: one for the EventTypeDto and dto Severity pair, and one for
 * the EventType and warnings Severity pair. On each path, a severity selector first picks a colour
 * table (yellow, orange, red or a fixed default). getWarningIcon then invokes that table with the
 * event type. The tables are stateless lambdas held in private vals, so calls may happen in any
 * order.
 */
package no.renrolor.yr.warningicons

import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.dto.EventTypeDto
import no.renrolor.yr.domain.dto.Severity

/**
 * Stateless singleton, so its members are shared by every caller.
 */
object WarningIconConverter {

    /**
     * Yellow table for the dto path. Because the when is the lambda's returned value, it must
     * cover every enum constant plus null, so adding a constant to EventTypeDto stops compilation
     * until each dto table gets a branch.
     */
    private val getYellow: (EventTypeDto?) -> Int = { event ->
        when (event) {
            EventTypeDto.Unknown,
            null -> R.drawable.icon_warning_generic_yellow
            EventTypeDto.Gale -> R.drawable.icon_warning_wind_yellow
            EventTypeDto.DrivingConditions -> R.drawable.icon_warning_drivingconditions_yellow
            // Icing gets the ice icon in this table only; getOrange and getRed send Icing to the
            // generic icon.
            EventTypeDto.Icing -> R.drawable.icon_warning_ice_yellow
            EventTypeDto.Landslide -> R.drawable.icon_warning_landslide_yellow
            EventTypeDto.Rain -> R.drawable.icon_warning_rain_yellow
            EventTypeDto.BlowingSnow -> R.drawable.icon_warning_snow_yellow
            EventTypeDto.StormSurge -> R.drawable.icon_warning_stormsurge_yellow
            EventTypeDto.Snow -> R.drawable.icon_warning_snow_yellow
            EventTypeDto.Wind -> R.drawable.icon_warning_wind_yellow
            EventTypeDto.Lightning -> R.drawable.icon_warning_lightning_yellow
            // Ice and DrivingConditions share the driving-conditions icon, Gale and Wind share the
            // wind icon, and Snow and BlowingSnow share the snow icon; the same pairings hold in
            // every colour.
            EventTypeDto.Ice -> R.drawable.icon_warning_drivingconditions_yellow
            EventTypeDto.Flood -> R.drawable.icon_warning_flood_yellow
            EventTypeDto.RainFlood -> R.drawable.icon_warning_rainflood_yellow
            EventTypeDto.ForestFire -> R.drawable.icon_warning_forestfire_yellow
            EventTypeDto.PolarLow -> R.drawable.icon_warning_polarlow_yellow
            EventTypeDto.Avalanches -> R.drawable.icon_warning_avalanches_yellow
        }
    }
    /**
     * Yellow table for the EventType path; it has no DrivingConditions case, and a missing event
     * type falls back to the generic yellow icon just as Unknown does.
     */
    private val getYellowType: (EventType?) -> Int = { event ->
        when (event) {
            EventType.UNKNOWN,
            null -> R.drawable.icon_warning_generic_yellow
            EventType.GALE -> R.drawable.icon_warning_wind_yellow
            // On the EventType path, ICING maps to the generic icon in all three colours.
            EventType.ICING -> R.drawable.icon_warning_generic_yellow
            EventType.LANDSLIDE -> R.drawable.icon_warning_landslide_yellow
            EventType.RAIN -> R.drawable.icon_warning_rain_yellow
            EventType.BLOWING_SNOW -> R.drawable.icon_warning_snow_yellow
            EventType.STORM_SURGE -> R.drawable.icon_warning_stormsurge_yellow
            EventType.SNOW -> R.drawable.icon_warning_snow_yellow
            EventType.LIGHTNING -> R.drawable.icon_warning_lightning_yellow
            EventType.WIND -> R.drawable.icon_warning_wind_yellow
            EventType.ICE -> R.drawable.icon_warning_drivingconditions_yellow
            EventType.FLOOD -> R.drawable.icon_warning_flood_yellow
            EventType.RAIN_FLOOD -> R.drawable.icon_warning_rainflood_yellow
            EventType.FOREST_FIRE -> R.drawable.icon_warning_forestfire_yellow
            EventType.POLAR_LOW -> R.drawable.icon_warning_polarlow_yellow
            EventType.AVALANCHES -> R.drawable.icon_warning_avalanches_yellow
        }
    }
    /**
     * Orange table for the dto path, chosen by getSeveritySet for SEVERE; it uses the same branch
     * layout as getYellow with the _orange icons.
     */
    private val getOrange: (EventTypeDto?) -> Int = { event ->
        when (event) {
            EventTypeDto.Unknown,
            null -> R.drawable.icon_warning_generic_orange
            EventTypeDto.Gale -> R.drawable.icon_warning_wind_orange
            EventTypeDto.DrivingConditions -> R.drawable.icon_warning_drivingconditions_orange
            EventTypeDto.Icing -> R.drawable.icon_warning_generic_orange
            EventTypeDto.Landslide -> R.drawable.icon_warning_landslide_orange
            EventTypeDto.Rain -> R.drawable.icon_warning_rain_orange
            EventTypeDto.BlowingSnow -> R.drawable.icon_warning_snow_orange
            EventTypeDto.StormSurge -> R.drawable.icon_warning_stormsurge_orange
            EventTypeDto.Snow -> R.drawable.icon_warning_snow_orange
            EventTypeDto.Wind -> R.drawable.icon_warning_wind_orange
            EventTypeDto.Lightning -> R.drawable.icon_warning_lightning_orange
            EventTypeDto.Ice -> R.drawable.icon_warning_drivingconditions_orange
            EventTypeDto.Flood -> R.drawable.icon_warning_flood_orange
            EventTypeDto.RainFlood -> R.drawable.icon_warning_rainflood_orange
            EventTypeDto.ForestFire -> R.drawable.icon_warning_forestfire_orange
            EventTypeDto.PolarLow -> R.drawable.icon_warning_polarlow_orange
            EventTypeDto.Avalanches -> R.drawable.icon_warning_avalanches_orange
        }
    }
    /**
     * Orange table for the EventType path, chosen by getSeverity for SEVERE.
     */
    private val getOrangeType: (EventType?) -> Int = { event ->
        when (event) {
            EventType.UNKNOWN,
            null -> R.drawable.icon_warning_generic_orange
            EventType.GALE -> R.drawable.icon_warning_wind_orange
            EventType.ICING -> R.drawable.icon_warning_generic_orange
            EventType.LANDSLIDE -> R.drawable.icon_warning_landslide_orange
            EventType.RAIN -> R.drawable.icon_warning_rain_orange
            EventType.BLOWING_SNOW -> R.drawable.icon_warning_snow_orange
            EventType.STORM_SURGE -> R.drawable.icon_warning_stormsurge_orange
            EventType.SNOW -> R.drawable.icon_warning_snow_orange
            EventType.LIGHTNING -> R.drawable.icon_warning_lightning_orange
            EventType.WIND -> R.drawable.icon_warning_wind_orange
            EventType.ICE -> R.drawable.icon_warning_drivingconditions_orange
            EventType.FLOOD -> R.drawable.icon_warning_flood_orange
            EventType.RAIN_FLOOD -> R.drawable.icon_warning_rainflood_orange
            EventType.FOREST_FIRE -> R.drawable.icon_warning_forestfire_orange
            EventType.POLAR_LOW -> R.drawable.icon_warning_polarlow_orange
            EventType.AVALANCHES -> R.drawable.icon_warning_avalanches_orange
        }
    }
    /**
     * Red table for the dto path, shared by EXTREME and ULTRA.
     */
    private val getRed: (EventTypeDto?) -> Int = { event ->
        when (event) {
            EventTypeDto.Unknown,
            null -> R.drawable.icon_warning_generic_red
            EventTypeDto.Gale -> R.drawable.icon_warning_wind_red
            EventTypeDto.DrivingConditions -> R.drawable.icon_warning_drivingconditions_red
            EventTypeDto.Icing -> R.drawable.icon_warning_generic_red
            EventTypeDto.Landslide -> R.drawable.icon_warning_landslide_red
            EventTypeDto.Rain -> R.drawable.icon_warning_rain_red
            EventTypeDto.BlowingSnow -> R.drawable.icon_warning_snow_red
            EventTypeDto.StormSurge -> R.drawable.icon_warning_stormsurge_red
            EventTypeDto.Snow -> R.drawable.icon_warning_snow_red
            EventTypeDto.Wind -> R.drawable.icon_warning_wind_red
            EventTypeDto.Lightning -> R.drawable.icon_warning_lightning_red
            EventTypeDto.Ice -> R.drawable.icon_warning_drivingconditions_red
            EventTypeDto.Flood -> R.drawable.icon_warning_flood_red
            EventTypeDto.RainFlood -> R.drawable.icon_warning_rainflood_red
            EventTypeDto.ForestFire -> R.drawable.icon_warning_forestfire_red
            EventTypeDto.PolarLow -> R.drawable.icon_warning_polarlow_red
            EventTypeDto.Avalanches -> R.drawable.icon_warning_avalanches_red
        }
    }
    /**
     * Red table for the EventType path, shared by EXTREME and ULTRA.
     */
    private val getRedType: (EventType?) -> Int = { event ->
        when (event) {
            EventType.UNKNOWN,
            null -> R.drawable.icon_warning_generic_red
            EventType.GALE -> R.drawable.icon_warning_wind_red
            EventType.ICING -> R.drawable.icon_warning_generic_red
            EventType.LANDSLIDE -> R.drawable.icon_warning_landslide_red
            EventType.RAIN -> R.drawable.icon_warning_rain_red
            EventType.BLOWING_SNOW -> R.drawable.icon_warning_snow_red
            EventType.STORM_SURGE -> R.drawable.icon_warning_stormsurge_red
            EventType.SNOW -> R.drawable.icon_warning_snow_red
            EventType.LIGHTNING -> R.drawable.icon_warning_lightning_red
            EventType.WIND -> R.drawable.icon_warning_wind_red
            EventType.ICE -> R.drawable.icon_warning_drivingconditions_red
            EventType.FLOOD -> R.drawable.icon_warning_flood_red
            EventType.RAIN_FLOOD -> R.drawable.icon_warning_rainflood_red
            EventType.FOREST_FIRE -> R.drawable.icon_warning_forestfire_red
            EventType.POLAR_LOW -> R.drawable.icon_warning_polarlow_red
            EventType.AVALANCHES -> R.drawable.icon_warning_avalanches_red
        }
    }
    /**
     * Ignores its argument, so any event type gives generic yellow; for example, Flood at MINOR
     * severity still yields icon_warning_generic_yellow.
     */
    private val getDefault: (EventTypeDto?) -> Int = {
        R.drawable.icon_warning_generic_yellow
    }
    /**
     * Same fixed result as getDefault, typed for the EventType path.
     */
    private val getDefaultType: (EventType?) -> Int = {
        R.drawable.icon_warning_generic_yellow
    }

    /**
     * Resolves in two steps, severity to table and then event to icon. For example, (Rain, SEVERE)
     * selects getOrange and returns icon_warning_rain_orange.
     */
    fun getWarningIcon(event: EventTypeDto?, severity: Severity?): Int {
        return getSeveritySet(severity)
            .invoke(event)
    }
    /**
     * Overload for the warnings domain types; it is picked by the static argument types, so a call
     * with two untyped null literals matches both overloads and fails to compile.
     */
    fun getWarningIcon(event: EventType?, severity: no.renrolor.yr.domain.bo.warnings.Severity?): Int {
        return getSeverity(severity)
            .invoke(event)
    }

    /**
     * Maps each dto severity to a colour table: MODERATE to yellow, SEVERE to orange, EXTREME and
     * ULTRA to red. Null, MINOR and Unknown take the fixed default, so those levels never show an
     * event-specific icon.
     */
    private fun getSeveritySet(severity: Severity?): (EventTypeDto?) -> Int {
        return when (severity) {
            // A missing severity is handled the same way as MINOR, never as an error.
            null -> getDefault
            Severity.SEVERE -> getOrange
            Severity.EXTREME,
            Severity.ULTRA -> getRed
            Severity.MODERATE -> getYellow
            Severity.MINOR,
            Severity.Unknown -> getDefault
        }
    }
    /**
     * Same severity-to-table rules as getSeveritySet, applied to the warnings Severity enum; this
     * when is also exhaustive, so a new severity constant must be placed here before the code
     * compiles.
     */
    private fun getSeverity(severity: no.renrolor.yr.domain.bo.warnings.Severity?): (EventType?) -> Int {
        return when (severity) {
            null -> getDefaultType
            no.renrolor.yr.domain.bo.warnings.Severity.SEVERE -> getOrangeType
            no.renrolor.yr.domain.bo.warnings.Severity.EXTREME,
            no.renrolor.yr.domain.bo.warnings.Severity.ULTRA -> getRedType
            no.renrolor.yr.domain.bo.warnings.Severity.MODERATE -> getYellowType
            no.renrolor.yr.domain.bo.warnings.Severity.MINOR,
            no.renrolor.yr.domain.bo.warnings.Severity.Unknown -> getDefaultType
        }
    }

}
