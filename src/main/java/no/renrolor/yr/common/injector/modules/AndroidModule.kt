/*
 * Binds LanguageProvider and GeoLocationUtil to implementations built from the injected Context.
 * Both providers are unscoped, so Dagger constructs a new instance for every request.
 */
package no.renrolor.yr.common.injector.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import no.renrolor.yr.common.util.GeoLocationUtilImpl
import no.renrolor.yr.common.util.LanguageProviderImpl
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil

@Module
class AndroidModule {


    @Provides
    internal fun provideLanguageUtil(context: Context): LanguageProvider {
        return LanguageProviderImpl(context)
    }

    @Provides
    internal fun provideGeoLocationUtil(context: Context): GeoLocationUtil {
        return GeoLocationUtilImpl(context)
    }
}
