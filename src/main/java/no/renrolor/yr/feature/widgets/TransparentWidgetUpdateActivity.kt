/*
 * A fully transparent activity that ignores touches and focus, and exists only to refresh widget
 * data and then close itself. onCreate hides the window and calls updateWidgets, which launches
 * two coroutines in lifecycleScope. The first warms the widget cache, resets the data source and
 * finishes. The second finishes the activity after 1.5 minutes if it is still open.
 */
package no.renrolor.yr.feature.widgets

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.widget4.WarmUpWidgetCache
import app.widget.WidgetDataSource
import timber.log.Timber as Logger
import kotlin.time.Duration.Companion.minutes

internal class TransparentWidgetUpdateActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first access, which happens inside the update coroutine.
     */
    private val repository: WidgetDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<WidgetDataSource>()
    }

    private val warmer: WarmUpWidgetCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<WarmUpWidgetCache>()
    }

    private fun updateWidgets() {
        lifecycleScope.launch {
            try {
                warmer.warmUp()
            } catch (e: Exception) {
                // A failed warm-up is only logged, so reset and finish still run.
                Logger.e(e, "Exception during TransparentWidgetUpdateActivity warmUp")
            }
            repository.reset()
            finish()
        }
        // Finish anyway if the update does not complete in time
        lifecycleScope.launch {
            // Whichever coroutine calls finish first ends the activity, and destruction cancels
            // lifecycleScope and the other coroutine with it.
            delay(1.5.minutes)
            Logger.w("TransparentWidgetUpdateActivity timed out, finishing")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Invisible window that takes neither touches nor focus
        window.addFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        // An alpha of 0 hides the window completely.
        window.attributes = window.attributes.also { it.alpha = 0f }
        updateWidgets()
    }

}
