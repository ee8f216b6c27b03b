/*
 * Alpha animation that repeats indefinitely, restarting from fromAlpha every 100 milliseconds.
 */
package no.renrolor.yr.weatherdetail.visualization.view.lightning

import android.view.animation.AlphaAnimation

class LightningAnimation(fromAlpha: Float, toAlpha: Float) : AlphaAnimation(fromAlpha, toAlpha) {
    init {
        repeatCount = AlphaAnimation.INFINITE
        repeatMode = AlphaAnimation.RESTART
        duration = 100
    }
}
