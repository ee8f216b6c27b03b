/*
 * Dagger module that supplies a WeatherDetailRouter to the injection graph, building it from the
 * host FragmentActivity, LanguageProvider and FeatureFlag that the graph already provides.
 */
package no.renrolor.yr.weatherdetail.injector

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yr.weatherdetail.WeatherDetailRouter
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

@Module
class MainFragmentModule {
    @Provides
    fun provideRouter(activity: FragmentActivity, languageProvider: LanguageProvider, featureFlag: FeatureFlag): WeatherDetailRouter =
            WeatherDetailRouter(activity, languageProvider, featureFlag)
}
