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
                YrApiModule.getModule(),
                DatabaseModule.module,
                AppModules.getModule(),
                CoreModule2.module,
                LocationModule.module,
                AuthModule.module,
                AppModule.getAppModule(),
                StorageModule.module,
                AppModule2.module,
                AppModule3.module,
                ViewModelModule.getViewModelModule(),
                LayoutModule.module,
            )
        }
}
