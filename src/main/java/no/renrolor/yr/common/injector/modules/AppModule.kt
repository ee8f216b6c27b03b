/*
 * Supplies application-wide services to the Dagger graph, built from the Application and from data
 * sources bound elsewhere in the graph. Every provider except provideContext is @Singleton, so
 * each of those interfaces resolves to one instance per component. provideContext is unscoped but
 * returns the application context, never an Activity. Several providers take PrefUtil,
 * WidgetSettingDataSource or SettingsDataSource as parameters, so those types must be bound in the
 * same graph for it to compile.
 */
package no.renrolor.yr.common.injector.modules

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.renrolor.yr.feature.pushmessage.MessagingTokenServiceImpl
import no.renrolor.yr.feature.widgets.update.WidgetServiceImpl
import no.renrolor.yr.library.commonui.attachLanguageToConfiguration
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.library.featureflag.FeatureFlagImpl
import no.renrolor.yr.platform.DarkModeServiceImpl
import no.renrolor.yr.platform.NavigationServiceImpl
import no.renrolor.yr.platform.PlatformResourceImpl
import no.renrolor.yr.platform.PlatformServiceImpl
import no.renrolor.yr.platform.WidgetSettingsMigrationImpl
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.datasource.widget.WidgetSettingsMigration
import no.renrolor.yrcommon.oldarchitecthure.util.PrefUtil
import no.renrolor.yrcommon.platforminterface.DarkModeService
import no.renrolor.yrcommon.platforminterface.MessagingTokenService
import no.renrolor.yrcommon.platforminterface.NavigationService
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.widget.WidgetService

@Module
class AppModule {

    @Provides
    internal fun provideContext(application: Application): Context {
        // Providers that take Context receive this application-level context, so the objects they
        // build do not hold onto an Activity.
        return application.applicationContext
    }

    @Provides
    @Singleton
    internal fun provideFirebaseRemoteConfig(application: Application): FeatureFlag {
        // As a singleton, every FeatureFlag injection shares one FeatureFlagImpl built from the
        // Application.
        return FeatureFlagImpl(application)
    }

    @Provides
    @Singleton
    internal fun provideResources(application: Application): PlatformResources {
        // The language-adjusted result of attachLanguageToConfiguration is computed once, when
        // this singleton is first requested, and PlatformResourceImpl is built from it.
        return PlatformResourceImpl(application.attachLanguageToConfiguration())
    }

    @Provides
    @Singleton
    internal fun providePlatformInfo(application: Application): PlatformService {
        return PlatformServiceImpl(application)
    }

    @Provides
    @Singleton
    internal fun provideMessagingTokenService(): MessagingTokenService {
        return MessagingTokenServiceImpl()
    }

    @Provides
    @Singleton
    internal fun provideWidgetSettingsMigration(prefUtil: PrefUtil): WidgetSettingsMigration {
        // The migration reads through PrefUtil, which must be provided elsewhere in the graph.
        return WidgetSettingsMigrationImpl(prefUtil)
    }

    @Provides
    @Singleton
    internal fun provideWidgetUpdateService(
            application: Application,
            widgetSettingDataSource: WidgetSettingDataSource,
    ): WidgetService {
        // WidgetServiceImpl combines the Application with the widget setting data source injected
        // from the graph.
        return WidgetServiceImpl(application, widgetSettingDataSource)
    }

    @Provides
    @Singleton
    internal fun provideDarkModeService(settingsDataSource: SettingsDataSource): DarkModeService {
        return DarkModeServiceImpl(settingsDataSource)
    }

    @Provides
    @Singleton
    internal fun provideNavigationService(): NavigationService {
        return NavigationServiceImpl()
    }
}
