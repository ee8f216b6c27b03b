/*
 * Implements AppComponent by wiring one Provider per exposed service in initialize and answering
 * each provide method from those providers. Most providers wrap a module factory in DoubleCheck,
 * so the first get() creates the object and every later call on this component returns that same
 * instance. The old-architecture services are assembled from a context, a YrApi, a language
 * provider and a YrDatabase fetched from the Koin graph, with the DAOs read off that database on
 * demand. Instances come from builder(), whose build() checks the required modules before the
 * constructor runs initialize.
 */
package no.renrolor.yr.injector.components;

import android.content.Context;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.mobile.commons.util.ImageLoaderUtil;
import no.renrolor.yr.WidgetWorker;
import no.renrolor.yr.WidgetWorker_MembersInjector;
import no.renrolor.yr.YrApplication;
import no.renrolor.yr.common.injector.modules.AndroidModule;
import no.renrolor.yr.common.injector.modules.AndroidModule_ProvideGeoLocationUtil$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideForecastFacade$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideForecastWebService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideLocationFacade$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideLocationService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideSearchService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.injector.modules.ServiceModule_ProvideWeatherService$platform_mobile_productionReleaseFactory;
import no.renrolor.yr.common.util.AppUtils;
import no.renrolor.yr.common.util.GeoLocationUtilImpl;
import no.renrolor.yr.injector.modules.ApiModule;
import no.renrolor.yr.injector.modules.ApiModule_ProvideApiServiceFactory;
import no.renrolor.yr.injector.modules.ApiModule_ProvideMapApiServiceFactory;
import no.renrolor.yr.injector.modules.ApiModule_ProvideVersionApiServiceFactory;
import no.renrolor.yr.injector.modules.AppModule;
import no.renrolor.yr.injector.modules.AppModule_ProvideMultiLoggerFactory;
import no.renrolor.yr.injector.modules.AppModule_ProvidePicassoFactory;
import no.renrolor.yr.injector.modules.AppModule_ProvideYrApplicationFactory;
import no.renrolor.yr.injector.modules.DataBaseModule;
import no.renrolor.yr.injector.modules.DataBaseModule_ProvideDataBaseFactory;
import no.renrolor.yr.injector.modules.XmlServiceModule;
import no.renrolor.yr.injector.modules.XmlServiceModule_ProvideXmlServiceFactory;
import no.renrolor.yr.service.MapApi;
import no.renrolor.yr.service.VersionApi;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yrcommon.datasource.cache.YrDatabase;
import no.renrolor.yrcommon.oldarchitecthure.facade.ForecastFacade;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryServiceImpl;
import org.koin.java.KoinJavaComponent;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

public final class DaggerAppComponent implements AppComponent {
  private Provider<YrApplication> provideYrApplicationProvider;
  private Provider<YrApi> provideApiServiceProvider;
  private Provider<VersionApi> provideVersionApiServiceProvider;
  private Provider<MapApi> provideMapApiServiceProvider;
  private Provider<DatabaseService> provideDataBaseProvider;
  private Provider<XmlService> provideXmlServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  private Provider<ImageLoaderUtil> providePicassoProvider;
  /**
   * Looks the database up in Koin on every get(); nothing memoizes it here.
   */
  private Provider<YrDatabase> yrDatabaseProvider;
  private Provider<ForecastFacade> provideForecastFacadeProvider;
  private Provider<LocationFacade> provideLocationFacadeProvider;
  private Provider<HistoryService> provideHistoryServiceProvider;
  private Provider<WeatherService> provideWeatherServiceProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked or
   * defaulted every module. The assert is evaluated only when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // DoubleCheck memoizes the factory: the first get() builds the application object and later
    // calls, from any thread, return it. Each built component has its own set of these single
    // instances.
    this.provideYrApplicationProvider = DoubleCheck.provider(AppModule_ProvideYrApplicationFactory.create(builder.appModule));

    this.provideApiServiceProvider = DoubleCheck.provider(ApiModule_ProvideApiServiceFactory.create(builder.apiModule));

    this.provideVersionApiServiceProvider = DoubleCheck.provider(ApiModule_ProvideVersionApiServiceFactory.create(builder.apiModule));

    this.provideMapApiServiceProvider = DoubleCheck.provider(ApiModule_ProvideMapApiServiceFactory.create(builder.apiModule));

    this.provideDataBaseProvider = DoubleCheck.provider(DataBaseModule_ProvideDataBaseFactory.create(builder.dataBaseModule));

    this.provideXmlServiceProvider = DoubleCheck.provider(XmlServiceModule_ProvideXmlServiceFactory.create(builder.xmlServiceModule));

    this.provideMultiLoggerProvider = DoubleCheck.provider(AppModule_ProvideMultiLoggerFactory.create(builder.appModule));

    this.providePicassoProvider = DoubleCheck.provider(AppModule_ProvidePicassoFactory.create(builder.appModule));

    // DatabaseModule is not among this component's modules: the cache database and its DAOs are the
    // application's own (its Koin graph), so both versions share one Room instance.
    Provider<Context> contextProvider = (Provider) provideYrApplicationProvider;
    // This YrApi type comes from the common ApiModule and differs from the one behind
    // provideApiService. It is not wrapped in DoubleCheck, so each get() goes back to its factory.
    Provider<no.renrolor.yr.api.YrApi> yrApiProvider = ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory.create(builder.commonApiModule, contextProvider);
    // The language provider is likewise not memoized and is shared by the forecast facade, the
    // location facade and the weather service below.
    Provider<no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider> languageProvider = AndroidModule_ProvideLanguageUtil$platform_mobile_productionReleaseFactory.create(builder.androidModule, contextProvider);
    // KoinJavaComponent.get needs a started Koin graph, so nothing that depends on this provider
    // may be requested before the application has started Koin.
    this.yrDatabaseProvider = () -> KoinJavaComponent.get(YrDatabase.class);
    // The DAO lambdas call yrDatabaseProvider.get() each time they are asked, so they read from
    // whatever database Koin holds at that moment. The facade itself is memoized, which makes it
    // one per component.
    this.provideForecastFacadeProvider = DoubleCheck.provider(ServiceModule_ProvideForecastFacade$platform_mobile_productionReleaseFactory.create(builder.serviceModule, languageProvider, yrDatabaseProvider, () -> yrDatabaseProvider.get().getNowcastDao(), () -> yrDatabaseProvider.get().getForecastDao(), () -> yrDatabaseProvider.get().getCacheDao(), () -> yrDatabaseProvider.get().getAutoTextDataSource(), ServiceModule_ProvideForecastWebService$platform_mobile_productionReleaseFactory.create(builder.serviceModule, yrApiProvider)));
    // The location facade combines a location service (context plus a geolocation helper), a
    // search service on the common YrApi, the language provider, the database, the YrApi itself
    // and the database's location repository.
    this.provideLocationFacadeProvider = DoubleCheck.provider(ServiceModule_ProvideLocationFacade$platform_mobile_productionReleaseFactory.create(builder.serviceModule, ServiceModule_ProvideLocationService$platform_mobile_productionReleaseFactory.create(builder.serviceModule, contextProvider, AndroidModule_ProvideGeoLocationUtil$platform_mobile_productionReleaseFactory.create(builder.androidModule, contextProvider)), ServiceModule_ProvideSearchService$platform_mobile_productionReleaseFactory.create(builder.serviceModule, yrApiProvider), languageProvider, yrDatabaseProvider, yrApiProvider, () -> yrDatabaseProvider.get().getLocationRepository()));
    // One HistoryServiceImpl per component, built on the database's event DAO the first time it is
    // requested.
    this.provideHistoryServiceProvider = DoubleCheck.provider(() -> new HistoryServiceImpl(yrDatabaseProvider.get().getEventDao()));
    // Not wrapped in DoubleCheck, so no caching is added at this level. It does reuse the memoized
    // forecast facade and history service.
    this.provideWeatherServiceProvider = ServiceModule_ProvideWeatherService$platform_mobile_productionReleaseFactory.create(builder.serviceModule, provideForecastFacadeProvider, provideHistoryServiceProvider, languageProvider);

  }

  @Override
  public YrApplication provideYrApplication() {  
    return provideYrApplicationProvider.get();
  }

  @Override
  public YrApi provideApiService() {  
    return provideApiServiceProvider.get();
  }

  @Override
  public VersionApi provideVersionApiService() {  
    return provideVersionApiServiceProvider.get();
  }

  @Override
  public MapApi provideMapApiService() {  
    return provideMapApiServiceProvider.get();
  }

  @Override
  public DatabaseService provideDbService() {  
    return provideDataBaseProvider.get();
  }

  @Override
  public XmlService provideXmlService() {  
    return provideXmlServiceProvider.get();
  }

  @Override
  public AnalyticsLogger provideMultiLogger() {  
    return provideMultiLoggerProvider.get();
  }

  @Override
  public ImageLoaderUtil provideImageLoaderUtil() {  
    // The providePicasso factory backs ImageLoaderUtil, so repeated calls return its one memoized
    // instance.
    return providePicassoProvider.get();
  }

  @Override
  public LocationFacade provideLocationFacade() {
    return provideLocationFacadeProvider.get();
  }

  @Override
  public WeatherService provideWeatherService() {
    return provideWeatherServiceProvider.get();
  }

  @Override
  public HistoryService provideHistoryService() {
    return provideHistoryServiceProvider.get();
  }

  @Override
  public void inject(WidgetWorker widgetWorker) {
    injectWidgetWorker(widgetWorker);
  }

  /**
   * Sets the worker's two injected fields: the memoized location facade and a weather service
   * taken from the unmemoized provider. The worker must be injected before it uses either field.
   */
  private WidgetWorker injectWidgetWorker(WidgetWorker instance) {
    WidgetWorker_MembersInjector.injectLocationFacade(instance, provideLocationFacadeProvider.get());
    WidgetWorker_MembersInjector.injectWeatherService(instance, provideWeatherServiceProvider.get());
    return instance;
  }

  @Override
  public AppUtils provideAppUtils() {
    // Builds a new AppUtils on every call, always on the same memoized application.
    return new AppUtils(provideYrApplicationProvider.get());
  }

  /** The analytics service is the one of the application's Koin graph. */
  @Override
  public AnalyticsService provideAnalyticsService() {
    // Looked up in Koin on each call, so Koin must be started first.
    return KoinJavaComponent.get(AnalyticsService.class);
  }

  @Override
  public GeoLocationUtil provideGeoLocationUtil() {
    // Returns a new GeoLocationUtilImpl on every call.
    return new GeoLocationUtilImpl(provideYrApplicationProvider.get());
  }

  /**
   * Collects the modules. Four of them have setters and must be set; serviceModule, androidModule
   * and commonApiModule have no setter and are always built with their no-argument constructors.
   */
  public static final class Builder {
    private AppModule appModule;
    private ApiModule apiModule;
    private DataBaseModule dataBaseModule;
    private XmlServiceModule xmlServiceModule;
    private ServiceModule serviceModule;
    private AndroidModule androidModule;
    private no.renrolor.yr.common.injector.modules.ApiModule commonApiModule;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming the first missing required module, checked in the order
     * app, api, database, xml. Each call returns a new component with its own memoized instances.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (apiModule == null) {
        throw new IllegalStateException("apiModule must be set");
      }
      if (dataBaseModule == null) {
        throw new IllegalStateException("dataBaseModule must be set");
      }
      if (xmlServiceModule == null) {
        throw new IllegalStateException("xmlServiceModule must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (commonApiModule == null) {
        this.commonApiModule = new no.renrolor.yr.common.injector.modules.ApiModule();
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Each setter rejects null with a NullPointerException at once, so a null module is reported
     * here rather than at build().
     */
    public Builder appModule(AppModule appModule) {  
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  
    public Builder apiModule(ApiModule apiModule) {  
      if (apiModule == null) {
        throw new NullPointerException("apiModule");
      }
      this.apiModule = apiModule;
      return this;
    }
  
    public Builder dataBaseModule(DataBaseModule dataBaseModule) {  
      if (dataBaseModule == null) {
        throw new NullPointerException("dataBaseModule");
      }
      this.dataBaseModule = dataBaseModule;
      return this;
    }
  
    public Builder xmlServiceModule(XmlServiceModule xmlServiceModule) {  
      if (xmlServiceModule == null) {
        throw new NullPointerException("xmlServiceModule");
      }
      this.xmlServiceModule = xmlServiceModule;
      return this;
    }
  }
}
