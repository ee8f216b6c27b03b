/*
 * Playing-state callback that ignores its Boolean argument and does nothing.
 */
package no.renrolor.yr.feature.map.view.common

private object PreviewPlayingChanged : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) {}
}
