/*
 * Dagger module that builds a SearchRouter from the Activity supplied by its component.
 */
package no.renrolor.yr.main.search.injector

import android.app.Activity

import dagger.Module
import dagger.Provides

import no.renrolor.yr.main.search.SearchRouter

@Module
class SearchModule {

    @Provides
    fun provideRouter(activity: Activity): SearchRouter {
        return SearchRouter(activity)
    }

}
