package app.di

import app.analytics.AnalyticsTracker
import app.analytics.NoOpAnalyticsTracker
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.logger.LinkPulseLogger
import no.renrolor.analytics.logger.LinkPulseLoggerImpl
import no.renrolor.analytics.logger.TNSDebugLoggerImpl
import no.renrolor.analytics.logger.TNSLogger
import no.renrolor.yr.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The loggers AppAnalytics (AppModule3, bound as AnalyticsService) reports to. The TNS Gallup and
 * Snowplow SDKs are not part of this build: TNS gets its debug logger and screen/event tracking its
 * no-op tracker.
 */
object AnalyticsModule {
    private val module = module {
        single {
            val context = androidContext()
            Configuration(
                appName = context.getString(R.string.app_name),
                appIdentifier = context.packageName,
                appVersion = "6.6.0",
                platform = android.os.Build.MODEL,
                tabletApp = context.resources.getBoolean(R.bool.isTablet),
                debugVariant = true,
                logType = Configuration.LogType.LOG_TYPE_NORMAL,
            )
        }
        single<TNSLogger> { TNSDebugLoggerImpl(androidContext(), get()) }
        single<LinkPulseLogger> { LinkPulseLoggerImpl(androidContext(), get()) }
        single<AnalyticsTracker> { NoOpAnalyticsTracker() }
    }

    fun getAnalyticsModule(): Module = module
}
