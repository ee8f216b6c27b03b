package no.renrolor.yr.feature.map.view.common

/** Passes the current playing state to the playback callback */
private class PlaybackToggleAction(
    private val onPlaybackPressed: (Boolean) -> Unit,
    private val isMapPlaying: Boolean,
) : () -> Unit {
    override fun invoke() {
        // Sends the state captured at construction, not the value after toggling.
        onPlaybackPressed(isMapPlaying)
    }
}
