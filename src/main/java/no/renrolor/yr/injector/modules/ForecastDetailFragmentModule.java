/*
 * Supplies the forecast and nowcast services for the forecast detail code, building each from
 * YrApi and, for forecasts, also from the database, XML service and context taken from the graph.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.Provides;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;

@dagger.Module
public class ForecastDetailFragmentModule {

    @Provides
    @ActivityScope
    ForecastService provideForecastService(YrApi yrApi, DatabaseService databaseService, XmlService xmlService,
                                           Context context) {
        return new ForecastService(yrApi, databaseService, xmlService, context);
    }

    @Provides
    @ActivityScope
    NowcastService provideNowcastService(YrApi yrApi) {
        return new NowcastService(yrApi);
    }
}
