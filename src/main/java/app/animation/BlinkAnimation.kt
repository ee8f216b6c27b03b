/*
 * Fades a view between the two given alpha values every 100 ms, restarting from the start
 * endlessly.
 */
package app.animation

import android.view.animation.AlphaAnimation
import android.view.animation.Animation

class BlinkAnimation(fromAlpha: Float, toAlpha: Float) : AlphaAnimation(fromAlpha, toAlpha) {
    init {
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
        duration = 100
    }
}
