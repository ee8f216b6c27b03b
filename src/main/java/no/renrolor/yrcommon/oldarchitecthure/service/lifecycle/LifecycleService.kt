package no.renrolor.yrcommon.oldarchitecthure.service.lifecycle

/**
 * Allow subscription to lifecycle events for the app (app in foreground / background)
 */
@Deprecated(message = "Old architecture")
interface LifecycleService {
    /**
     * @param lifecycleListener Add a lifecycle listener to application events (e.g must be valid when added, call remove listener in unsubscribe in life cycle)
     */
    fun addLifecycleListener(lifecycleListener: LifecycleListener)
    /**
     * @param lifecycleListener Remove a lifecycle listener from application events
     */
    fun removeLifecycleListener(lifecycleListener: LifecycleListener)

    /**
     * Callers implement this and register it with addLifecycleListener; it stays notified until
     * removeLifecycleListener is called.
     */
    interface LifecycleListener {
        /**
         * @param isForeground true when the app came to the foreground, false when it went to the background
         */
        fun onLifecycleChange(isForeground: Boolean)
    }
}
