/*
 * Supplies application-wide objects built from the YrApplication given to the constructor: the
 * application itself, an image loader set to the Picasso backend, and an analytics logger. Each
 * @Singleton binding is built once per component that installs this module and is then reused.
 */
package no.renrolor.yr.injector.modules;

import dagger.Provides;

import javax.inject.Singleton;

import no.renrolor.mobile.commons.util.ImageLoaderUtil;
import no.renrolor.yr.YrApplication;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.service.log.AnalyticsLoggerImpl;

@dagger.Module
public class AppModule {
    private final YrApplication yrApplication;

    public AppModule(YrApplication application) {
        this.yrApplication = application;
    }

    @Provides @Singleton
    YrApplication provideYrApplication() {
        return yrApplication;
    }

    @Provides @Singleton
    ImageLoaderUtil providePicasso() {
        return new ImageLoaderUtil(yrApplication, ImageLoaderUtil.ImageLoaderType.PICASSO);
    }

    @Provides @Singleton
    AnalyticsLogger provideMultiLogger() {
        return new AnalyticsLoggerImpl(yrApplication);
    }

}
