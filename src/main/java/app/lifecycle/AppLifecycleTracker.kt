package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks whether the Application is in the foreground by listening to the lifecycle events
 * of the Activities affiliated to the Application.
 */
internal class AppLifecycleTracker(application: Application) : AppLifecycle {

    /**
     * Copy-on-write lets a listener be added while a notification loop is iterating.
     */
    private val listeners: MutableList<AppLifecycle.LifecycleListener> =
        CopyOnWriteArrayList<AppLifecycle.LifecycleListener>()
    private var callbacks: ActivityCallbacks? = null

    init {
        registerCallbacks(application)
    }

    /**
     * Registers lifecycle callbacks to the passed application.
     */
    private fun registerCallbacks(application: Application) {
        if (callbacks == null) {
            callbacks = ActivityCallbacks()
        }

        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Adds a listener to app events.
     *
     * @param lifecycleListener the listener to add
     */
    override fun addLifecycleListener(lifecycleListener: AppLifecycle.LifecycleListener) {
        listeners.add(lifecycleListener)
    }

    /**
     * A class to receive callbacks from [Application.registerActivityLifecycleCallbacks] to notify
     * listeners whether there are running activities.
     */
    private inner class ActivityCallbacks(initialActivityCount: Int = -1) :
        Application.ActivityLifecycleCallbacks {

        /**
         * Uses the main looper, so the delayed check runs on the same thread as the lifecycle
         * callbacks that change the count.
         */
        private val handler: Handler = Handler(Looper.getMainLooper())
        /**
         * The count runs one below the number of started activities, so -1 means none are started.
         * For example, one start moves it from -1 to 0 and one stop moves it back to -1.
         */
        private var activityCount: Int = initialActivityCount

        override fun onActivityStarted(activity: Activity) {
            // Only the start that moves the count from below zero is reported as foreground.
            if (activityCount < 0) {
                Logger.log(message = "Application went into foreground.")

                listeners.forEach {
                    it.onForegroundChanged(isForeground = true)
                }
            }

            activityCount += 1
        }

        override fun onActivityStopped(activity: Activity) {
            activityCount -= 1

            // Delay the check so that a quick switch between activities is not reported as background
            handler.postDelayed(
                {
                    notifyBackground()
                },
                500L,
            )
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // no implementation
        }

        override fun onActivityResumed(activity: Activity) {
            // no implementation
        }

        override fun onActivityPaused(activity: Activity) {
            // no implementation
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no implementation
        }

        override fun onActivityDestroyed(activity: Activity) {
            // no implementation
        }

        private fun notifyBackground() {
            if (activityCount < 0) {
                Logger.log(message = "Application went into background.")

                // Pins the count at -1 so the next start is reported as foreground.
                activityCount = -1

                listeners.forEach {
                    it.onForegroundChanged(isForeground = false)
                }
            }
        }
    }
}
