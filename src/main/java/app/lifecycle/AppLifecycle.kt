package app.lifecycle

/**
 * Implementations tell every listener added here about foreground and background changes.
 */
internal interface AppLifecycle {
    /**
     * Adds a listener to app events.
     *
     * @param lifecycleListener the listener to add
     */
    fun addLifecycleListener(lifecycleListener: AppLifecycle.LifecycleListener)

    /**
     * A listener for app events.
     */
    interface LifecycleListener {
        /**
         * Called when the Application process moves to the foreground or the background.
         */
        fun onForegroundChanged(isForeground: Boolean)
    }
}
