/*
 * Flashes the background white, then transparent, at random intervals as a lightning effect while
 * the view is shown. startAnimation marks a run by setting the View's animation property and
 * launches a main-thread coroutine loop. stopAnimation cancels that job and clears the property,
 * so repeated calls to either do nothing. Visibility changes of the view or its window start and
 * stop the effect.
 */
package no.renrolor.yr.weatherdetail.visualization.view.lightning

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.animation.BlinkAnimation
import java.util.Random
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LightningView : View {
    private val fadeAnimation: BlinkAnimation
    private val random: Random

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // Job running the flash loop, cancelled when the animation stops
    private var animationJob: Job? = null

    private var attached: Boolean = false

    constructor(context: Context?, attribute: AttributeSet?) : super(context, attribute) {
        fadeAnimation = BlinkAnimation(1f, 0f)
        random = Random()
    }

    /**
     * Pause between flashes in milliseconds, from 2000 up to but not including 5000; a nextFloat
     * of 0.5 gives 3500.
     */
    private val randomPauseTime: Long
        get() = (2000 + 3000 * random.nextFloat()).toLong()

    /**
     * Length of one flash, from 200 to just under 500 ms; a nextFloat of 0.5 gives 350.
     */
    private val randomRunTime: Long
        get() = (200 + 300 * random.nextFloat()).toLong()

    private fun postFlashOn() {
        // handler is null while the view is detached, so the flash is skipped rather than posted.
        handler?.post {
            setBackgroundColor(Color.WHITE)
            fadeAnimation.start()
        }
    }

    private fun stopAnimation() {
        if (animation == null) {
            return
        }

        animationJob?.cancel()
        animationJob = null

        animation = null
    }

    private fun postFlashOff() {
        handler?.post { setBackgroundColor(Color.TRANSPARENT) }
    }

    fun startAnimation() {
        if (animation != null) {
            return
        }

        animation = fadeAnimation
        // Flashes at once, then repeats: off for a pause, then on for a run time, until the job is
        // cancelled.
        animationJob = scope.launch {
            postFlashOn()
            delay(randomRunTime.milliseconds)
            do {
                postFlashOff()
                delay(randomPauseTime.milliseconds)
                postFlashOn()
                delay(randomRunTime.milliseconds)
            } while (true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        if (!attached) {
            return
        }

        if (visibility == VISIBLE && isShown) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    /**
     * Unlike the window callback, this starts or stops the effect whether or not the view is
     * attached.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }
}
