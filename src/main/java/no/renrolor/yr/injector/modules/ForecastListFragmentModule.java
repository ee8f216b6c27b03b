/*
 * Supplies the forecast list code with a ForecastService built from YrApi, the database, XML
 * service and context, and with a PositionService built from the context. Both are @ActivityScope,
 * so one of each is shared per component instance.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.Provides;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.location.PositionService;

@dagger.Module
public class ForecastListFragmentModule {

    @Provides
    @ActivityScope
    ForecastService provideForecastService(YrApi yrApi, DatabaseService databaseService, XmlService xmlService,
                                           Context context) {
        return new ForecastService(yrApi, databaseService, xmlService, context);
    }

    @Provides
    @ActivityScope
    PositionService providePositionService(Context context) {
        // Passes true as the second argument, while WidgetModule passes false to the same
        // constructor.
        return new PositionService(context, true);
    }
}
