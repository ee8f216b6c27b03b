/*
 * Gathers the app's Koin modules into one module through includes, so loading AppKoinModule.module
 * loads every definition the listed modules hold.
 */
package app.di

import org.koin.dsl.module

object AppKoinModule {
    val module =
        module {
            // Entries mix module objects, top-level module values and function calls;
            // AnalyticsModule.getAnalyticsModule() returns its one stored module.
            includes(
                AnalyticsModule.getAnalyticsModule(),
                CoreModule.module,
                yrApiModule,
                DatabaseModule.module,
                getAppModule(),
                AppLifecycleModule.module,
                LocationModule.module,
                AuthModule.module,
                appModule,
                StorageModule.module,
                repositoryModule,
                AppModule3.module,
                viewModelModule,
                LayoutModule.module,
            )
        }
}
