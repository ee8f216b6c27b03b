package no.renrolor.yr.injector.components;

import dagger.Component;

import javax.inject.Singleton;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.mobile.commons.util.ImageLoaderUtil;
import no.renrolor.yr.WidgetWorker;
import no.renrolor.yr.YrApplication;
import no.renrolor.yr.common.injector.modules.AndroidModule;
import no.renrolor.yr.common.injector.modules.ServiceModule;
import no.renrolor.yr.common.util.AppUtils;
import no.renrolor.yr.injector.modules.ApiModule;
import no.renrolor.yr.injector.modules.AppModule;
import no.renrolor.yr.injector.modules.DataBaseModule;
import no.renrolor.yr.injector.modules.XmlServiceModule;
import no.renrolor.yr.service.MapApi;
import no.renrolor.yr.service.VersionApi;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

/**
 * Activity-scoped components list this interface as a dependency and can use only the types
 * exposed here. A binding not listed below is not visible to them.
 */
@Singleton
@Component(modules = {AppModule.class,  ApiModule.class, DataBaseModule.class, XmlServiceModule.class, ServiceModule.class, AndroidModule.class, no.renrolor.yr.common.injector.modules.ApiModule.class})
public interface AppComponent {

    /*
    @Returns the YrApplication instance
     */
    YrApplication provideYrApplication();


    /*
    @Returns instance of YrApi that can be used over the application's lifetime
     */
    YrApi provideApiService();

    /*
    @Returns instance of VersionApi that can be used over the application's lifetime
     */
    VersionApi provideVersionApiService();

    // MapApi is exposed to dependent components like the other API services, for the application's
    // lifetime.
    MapApi provideMapApiService();
    /*
    @Returns instance of DatabaseService that can be used over the application's lifetime
     */
    DatabaseService provideDbService();

    /*
    @Returns instance of XmlService that can be used over the application's lifetime
     */
    XmlService provideXmlService();

    /*
    @Returns instance of AnalyticsLogger that can be used over the application's lifetime
     */
    AnalyticsLogger provideMultiLogger();

    /*
    @Returns instance of ImageLoaderUtil that can be used over the application's lifetime
     */
    ImageLoaderUtil provideImageLoaderUtil();

    // The old-architecture services (summary notification, widgets) on the app's cache database.
    LocationFacade provideLocationFacade();

    WeatherService provideWeatherService();

    HistoryService provideHistoryService();

    // The widget job's fields (location facade, weather service).
    void inject(WidgetWorker widgetWorker);

    // The widget renderer and its configuration screen read these three.
    AppUtils provideAppUtils();

    AnalyticsService provideAnalyticsService();

    GeoLocationUtil provideGeoLocationUtil();

    }
