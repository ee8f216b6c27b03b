/*
 * Names each warning icon drawable by event kind and severity. Callers pick an icon by property
 * rather than by resource name. Every value is a resolved R id, so the object holds no state and
 * needs no setup.
 */
package app.alerts

import no.renrolor.yr.R

/**
 * Warning icons by event kind and level: moderate is the yellow icon, severe the orange and
 * extreme the red. Each member is the plain R drawable id.
 */
object EventIcons {
    /**
     * Properties follow the pattern kind plus level. Within each kind they run Extreme, Moderate,
     * Severe in alphabetical order, not by severity. Extreme maps to a red file, Moderate to
     * yellow and Severe to orange.
     */
    val avalanchesExtreme = R.drawable.icon_warning_avalanches_red
    val avalanchesModerate = R.drawable.icon_warning_avalanches_yellow
    val avalanchesSevere = R.drawable.icon_warning_avalanches_orange
    val floodExtreme = R.drawable.icon_warning_flood_red
    val floodModerate = R.drawable.icon_warning_flood_yellow
    val floodSevere = R.drawable.icon_warning_flood_orange
    val forestFireExtreme = R.drawable.icon_warning_forestfire_red
    val forestFireModerate = R.drawable.icon_warning_forestfire_yellow
    val forestFireSevere = R.drawable.icon_warning_forestfire_orange
    /**
     * The generic set gives a fallback icon at each level for callers whose event kind has no
     * dedicated entry here.
     */
    val genericExtreme = R.drawable.icon_warning_generic_red
    val genericModerate = R.drawable.icon_warning_generic_yellow
    val genericSevere = R.drawable.icon_warning_generic_orange
    val iceExtreme = R.drawable.icon_warning_ice_red
    val iceModerate = R.drawable.icon_warning_ice_yellow
    val iceSevere = R.drawable.icon_warning_ice_orange
    /**
     * Icing has only the Moderate entry. Asking for an icing icon at Severe or Extreme means
     * choosing another set, such as generic.
     */
    val icingModerate = R.drawable.icon_warning_icing_yellow
    val landslideExtreme = R.drawable.icon_warning_landslide_red
    val landslideModerate = R.drawable.icon_warning_landslide_yellow
    val landslideSevere = R.drawable.icon_warning_landslide_orange
    val lightningExtreme = R.drawable.icon_warning_lightning_red
    val lightningModerate = R.drawable.icon_warning_lightning_yellow
    val lightningSevere = R.drawable.icon_warning_lightning_orange
    val polarLowExtreme = R.drawable.icon_warning_polarlow_red
    val polarLowModerate = R.drawable.icon_warning_polarlow_yellow
    val polarLowSevere = R.drawable.icon_warning_polarlow_orange
    val rainExtreme = R.drawable.icon_warning_rain_red
    /**
     * RainFlood is its own kind with its own three drawables, separate from both rain and flood.
     */
    val rainFloodExtreme = R.drawable.icon_warning_rainflood_red
    val rainFloodModerate = R.drawable.icon_warning_rainflood_yellow
    val rainFloodSevere = R.drawable.icon_warning_rainflood_orange
    val rainModerate = R.drawable.icon_warning_rain_yellow
    val rainSevere = R.drawable.icon_warning_rain_orange
    val snowExtreme = R.drawable.icon_warning_snow_red
    val snowModerate = R.drawable.icon_warning_snow_yellow
    val snowSevere = R.drawable.icon_warning_snow_orange
    val stormSurgeExtreme = R.drawable.icon_warning_stormsurge_red
    val stormSurgeModerate = R.drawable.icon_warning_stormsurge_yellow
    val stormSurgeSevere = R.drawable.icon_warning_stormsurge_orange
    val windExtreme = R.drawable.icon_warning_wind_red
    val windModerate = R.drawable.icon_warning_wind_yellow
    val windSevere = R.drawable.icon_warning_wind_orange
}
