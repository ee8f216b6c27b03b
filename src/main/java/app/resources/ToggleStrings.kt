package app.resources

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object ToggleStrings {
    val coarseSubtitle = R.string.permission_accuracy_coarse
    val resolutionButton = R.string.resolution_button
    val subtitle = R.string.action_geolocation_subtitle
    val switchOff = R.string.off
    val switchOn = R.string.on
    val title = R.string.title_location_settings
}
