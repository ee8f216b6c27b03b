package app.di

import org.koin.dsl.module

object AppModules2 {
    val module =
        module {
            // This gathers every feature module into one, so app startup loads only this module to
            // register all definitions.
            includes(
                AnalyticsModule.getAnalyticsModule(),
                CoreModule.module,
                yrApiModule,
                DatabaseModule.module,
                getAppModule(),
                CoreModule2.module,
                LocationModule.module,
                AuthModule.module,
                appModule,
                StorageModule.module,
                app.di.module,
                AppModule3.module,
                viewModelModule,
                LayoutModule.module,
            )
        }
}
