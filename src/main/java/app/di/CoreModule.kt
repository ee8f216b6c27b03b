package app.di

import app.config2.RemoteConfigFlags
import app.core.AppSettings
import app.core.StringProvider
import featureflag.FeatureFlagStore
import app.locale.LocaleUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import platform.DeviceStateProvider
import platform.LocalizedResources
import state.TextState
import app.util3.LanguageProvider

/**
 * Core Koin singletons: [StringProvider] (AppLifecycle is AppLifecycleModule's),
 * [DeviceStateProvider] and further app-wide helpers.
 */
object CoreModule {

    val module: Module = module {
        // StringProvider backed by the Android context with the app locale applied.
        single<StringProvider> {
            // The app locale is applied once, when this single is first resolved.
            LocalizedResources(LocaleUtils.applyAppLocale(androidContext()))
        }

        // Platform state, also served as AppSettings
        single {
            // bind makes get<AppSettings>() return this same single rather than a second instance.
            DeviceStateProvider(context = get())
        } bind AppSettings::class

        single {
            // Also served as FeatureFlagStore; both types share this one instance.
            RemoteConfigFlags(application = get())
        } bind FeatureFlagStore::class

        single {
            // Requests for TextState get this same LanguageProvider instance.
            LanguageProvider(context = get())
        } bind TextState::class
    }
}
