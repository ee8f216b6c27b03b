/*
 * Supplies the services the widget component injects and exposes: nowcast and geocoding services
 * from YrApi, a forecast service from YrApi, database, XML service and context, and a position
 * service from the context. None of these methods is scoped, so every injection or component call
 * builds a new instance.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.Provides;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.PositionService;

@dagger.Module
public class WidgetModule {

    @Provides
    NowcastService provideNowcastService(YrApi yrApi) {
        return new NowcastService(yrApi);
    }

    @Provides
    ForecastService provideForecastService(YrApi yrApi, DatabaseService databaseService, XmlService xmlService,
                                           Context context) {
        return new ForecastService(yrApi, databaseService, xmlService, context);
    }

    @Provides
    PositionService providePositionService(Context context) {
        // Passes false as the second argument, while ForecastListFragmentModule passes true.
        return new PositionService(context, false);
    }

    @Provides
    GeoCodingService provideGeoCodingService(YrApi yrApi) {
        return new GeoCodingService(yrApi);
    }
}
