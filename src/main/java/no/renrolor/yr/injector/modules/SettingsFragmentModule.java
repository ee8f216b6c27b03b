/*
 * Supplies a ForecastService built from YrApi, DatabaseService, XmlService and Context, with the
 * same constructor arguments as the forecast bindings in the other fragment modules and
 * WidgetModule; @ActivityScope keeps one per component instance.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.Provides;

import no.renrolor.yr.injector.ActivityScope;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;

@dagger.Module
public class SettingsFragmentModule {

    @Provides @ActivityScope
    ForecastService provideForecastService(YrApi yrApi, DatabaseService databaseService, XmlService xmlService, Context context) {
        return new ForecastService(yrApi, databaseService, xmlService, context);
    }
}
