/*
 * Constructing this logger registers a comScore publisher client built from publisherId and then
 * starts comScore analytics. All the work happens in the initializer, and the class has no methods
 * to call afterwards.
 */
package no.renrolor.analytics.logger

import android.content.Context
import android.util.Log
import com.comscore.Analytics
import com.comscore.ClientConfiguration
import com.comscore.PublisherConfiguration

class ComScoreLoggerImpl(context: Context,
                         publisherId: String,
                         publisherSecret: String) : ComScoreLogger {
    private val TAG = ComScoreLoggerImpl::class.java.name

    init {
        Log.d(TAG, "Initialising comScore")
        val configuration = PublisherConfiguration.Builder()
                .publisherId(publisherId)
                .build()
        // The built publisher configuration is cast to ClientConfiguration before it is added as a
        // client.
        Analytics.getConfiguration().addClient(configuration as ClientConfiguration)
        Analytics.start(context)
    }
}
