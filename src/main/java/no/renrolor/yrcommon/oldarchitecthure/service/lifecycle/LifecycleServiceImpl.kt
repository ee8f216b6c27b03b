/*
 * Tracks whether any activity of the application is started and tells listeners when the app moves
 * between foreground and background. The constructor registers one ActivityLifecycleCallbacks
 * object, whose start and stop events update a shared activity count. A start while in the
 * background notifies true at once. A stop schedules a check 500 ms later, which notifies false
 * only if no activity is started by then.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import java.util.concurrent.CopyOnWriteArrayList

import timber.log.Timber

@Deprecated(message = "Old architecture")
class LifecycleServiceImpl(application: Application) : LifecycleService {
    /**
     * Copy-on-write, so a listener can add or remove listeners while being notified without
     * disturbing the loop in progress.
     */
    private val lifecycleListeners: MutableList<LifecycleService.LifecycleListener> =
        CopyOnWriteArrayList()
    private var lifecycleCallback: LifecycleCallback? = null

    init {
        register(application)
    }

    private fun register(application: Application) {
        if (lifecycleCallback == null) {
            lifecycleCallback = LifecycleCallback()
        }
        val lifecycleCallback = lifecycleCallback
        application.registerActivityLifecycleCallbacks(lifecycleCallback)
    }

    override fun addLifecycleListener(lifecycleListener: LifecycleService.LifecycleListener) {
        lifecycleListeners.add(lifecycleListener)
    }

    override fun removeLifecycleListener(lifecycleListener: LifecycleService.LifecycleListener) {
        lifecycleListeners.remove(lifecycleListener)
    }

    /**
     * Activity callbacks and the main-looper handler both run on the main thread, so activityCount
     * and inForeground are never touched concurrently.
     */
    private inner class LifecycleCallback(
        private var activityCount: Int = -1
    ) : Application.ActivityLifecycleCallbacks {
        private val handler = Handler(Looper.getMainLooper())
        private var inForeground = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            if (!inForeground) {
                inForeground = true
                Timber.d("Application went into foreground.")
                for (lifecycleListener in lifecycleListeners) {
                    lifecycleListener.onLifecycleChange(true)
                }
            }
            // Because the count starts at -1, it holds the number of started activities minus one;
            // one open activity gives 0.
            activityCount++
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            activityCount--
            handler.postDelayed({ // let all activities settle
                if (activityCount < 0) {
                    Timber.d("Application went into background.")
                    activityCount = -1
                    inForeground = false
                    for (lifecycleListener in lifecycleListeners) {
                        lifecycleListener.onLifecycleChange(false)
                    }
                }
            }, 500)
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
