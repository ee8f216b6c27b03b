/*
 * Builds the analytics setup for the Dagger graph. It first assembles one Configuration from app,
 * device and resource values, and each of the four logger providers then receives that
 * Configuration together with the Context. The Google Analytics, TNS and Snowplow identifiers are
 * read from string resources. None of these providers is scoped, so Dagger builds a fresh instance
 * for every injection request.
 */
package no.renrolor.yr.common.injector.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import de.ixravan.mobile.SpringMobile
import no.renrolor.analytics.Configuration
import no.renrolor.analytics.logger.GoogleAnalyticsLogger
import no.renrolor.analytics.logger.GoogleAnalyticsLoggerImpl
import no.renrolor.analytics.logger.LinkPulseLogger
import no.renrolor.analytics.logger.LinkPulseLoggerImpl
import no.renrolor.analytics.logger.SnowplowLogger
import no.renrolor.analytics.logger.SnowplowLoggerImpl
import no.renrolor.analytics.logger.TNSLogger
import no.renrolor.analytics.logger.TNSLoggerImpl
import no.renrolor.yr.R
import no.renrolor.yr.common.service.analytics.UserAgentUtil
import no.renrolor.yrcommon.oldarchitecthure.util.AppUtil

@Module
class AnalyticsModule {

    /**
     * Only provideConfiguration reads this flag, and nothing in the shown code assigns it, so
     * Configuration is built with false.
     */
    private var debugVariant = false

    @Provides
    fun provideConfiguration(context: Context): Configuration {
        // The version literal here must match the one passed to UserAgentUtil in provideTNSLogger.
        // tabletApp is read from a boolean resource, so it is resolved for the device
        // configuration in effect when this runs.
        return Configuration(appName = AppUtil.getAppName(context),
            appIdentifier = AppUtil.getPackageName(context),
            appVersion = "5.32.8",
            platform = AppUtil.getDeviceName(),
            tabletApp = context.resources.getBoolean(R.bool.isTablet),
            debugVariant = debugVariant,
            logType = Configuration.LogType.LOG_TYPE_NORMAL
        )
    }

    @Provides
    fun provideGoogleAnalyticsLogger(context: Context, configuration: Configuration): GoogleAnalyticsLogger {
        val resources = context.resources
        val trackingSuffix = resources.getString(R.string.google_analytics_ua)
        val applicationId = resources.getString(R.string.google_analytics_application_id)
        return GoogleAnalyticsLoggerImpl(context, configuration, trackingSuffix, applicationId)
    }

    @Provides
    fun provideTNSLogger(context: Context, configuration: Configuration): TNSLogger {
        val resources = context.resources
        val applicationId = resources.getString(R.string.tns_analytics_application_id)
        val siteId = resources.getString(R.string.tns_analytics_site_id)
        // SpringMobile takes siteId before applicationId, while TNSLoggerImpl takes applicationId
        // before siteId. Keep each order when changing either call.
        val springMobile = SpringMobile(siteId, applicationId, context)
        return TNSLoggerImpl(
            context, configuration, applicationId, siteId, UserAgentUtil.getUserAgent(context, "5.32.8"), springMobile
        )
    }

    @Provides
    fun provideSnowplowLogger(context: Context, configuration: Configuration): SnowplowLogger {
        val resources = context.resources
        val name = resources.getString(R.string.snowplow_analytics_sp)
        val applicationId = resources.getString(R.string.snowplow_analytics_application_id)
        return SnowplowLoggerImpl(context, configuration, name, applicationId)
    }

    @Provides
    fun provideLinkPulseLogger(context: Context, configuration: Configuration): LinkPulseLogger {
        // Unlike the other loggers, this one gets no identifiers from resources, only the Context
        // and the shared Configuration.
        return LinkPulseLoggerImpl(context, configuration)
    }

}
