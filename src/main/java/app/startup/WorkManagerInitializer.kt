/*
 * Configures WorkManager during Koin startup so that workers are created through Koin via a
 * delegating factory, using the Context resolved from Koin. Setup is skipped if WorkManager is
 * already initialized, and Initialize is the public entry point.
 */
package app.startup

import android.content.Context
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import org.koin.core.KoinApplication

private fun KoinApplication.initWorkManager() {
    if (!WorkManager.isInitialized()) {
        val factory = DelegatingWorkerFactory()
        factory.addFactory(org.koin.androidx.workmanager.factory.KoinWorkerFactory())
        val configuration = Configuration.Builder()
            .setWorkerFactory(factory)
            .build()
        val context: Context = koin.get()
        WorkManager.initialize(context, configuration)
    }
}

fun KoinApplication.Initialize() {
    initWorkManager()
}
