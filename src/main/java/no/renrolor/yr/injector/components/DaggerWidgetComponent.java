/*
 * Implements WidgetComponent by combining a ContextModule and a WidgetModule with services
 * borrowed from a parent AppComponent. The YrApi, DatabaseService, XmlService and AnalyticsLogger
 * come through small Factory adapters that ask the AppComponent on each get(). These feed the
 * WidgetModule factories for the forecast, position, geocoding and nowcast services. Two members
 * injectors then fill WidgetService and WidgetProvider from those providers.
 */
package no.renrolor.yr.injector.components;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.ContextModule_ProvideActivityContextFactory;
import no.renrolor.yr.injector.modules.WidgetModule;
import no.renrolor.yr.injector.modules.WidgetModule_ProvideForecastServiceFactory;
import no.renrolor.yr.injector.modules.WidgetModule_ProvideGeoCodingServiceFactory;
import no.renrolor.yr.injector.modules.WidgetModule_ProvideNowcastServiceFactory;
import no.renrolor.yr.injector.modules.WidgetModule_ProvidePositionServiceFactory;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.widget.WidgetProvider;
import no.renrolor.yr.view.widget.WidgetProvider_MembersInjector;
import no.renrolor.yr.view.widget.WidgetService;
import no.renrolor.yr.view.widget.WidgetService_MembersInjector;

public final class DaggerWidgetComponent implements WidgetComponent {
  private Provider<YrApi> provideApiServiceProvider;
  private Provider<DatabaseService> provideDbServiceProvider;
  private Provider<XmlService> provideXmlServiceProvider;
  private Provider<Context> provideActivityContextProvider;
  private Provider<ForecastService> provideForecastServiceProvider;
  private Provider<PositionService> providePositionServiceProvider;
  private Provider<GeoCodingService> provideGeoCodingServiceProvider;
  private Provider<NowcastService> provideNowcastServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  private MembersInjector<WidgetService> widgetServiceMembersInjector;
  private MembersInjector<WidgetProvider> widgetProviderMembersInjector;

  private DaggerWidgetComponent(Builder builder) {  
    // The assert is evaluated only with assertions enabled. build() is the only caller, and it has
    // already checked the builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // The AppComponent is copied into the adapter's final field when initialize runs. Every get()
    // calls the parent's provide method again, so any caching is the parent's. A null answer
    // raises NullPointerException instead of being injected.
    this.provideApiServiceProvider = new Factory<YrApi>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public YrApi get() {  
          YrApi provided = appComponent.provideApiService();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };

    this.provideDbServiceProvider = new Factory<DatabaseService>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public DatabaseService get() {  
          DatabaseService provided = appComponent.provideDbService();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };

    this.provideXmlServiceProvider = new Factory<XmlService>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public XmlService get() {  
          XmlService provided = appComponent.provideXmlService();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };

    // The context is the only binding this component memoizes: the first get() creates it and
    // later ones reuse it.
    this.provideActivityContextProvider = DoubleCheck.provider(ContextModule_ProvideActivityContextFactory.create(builder.contextModule));

    // The WidgetModule providers are not wrapped in DoubleCheck, so each get() goes back to the
    // factory. The forecast service draws on the API, the database service, the XML service and
    // the memoized context.
    this.provideForecastServiceProvider = WidgetModule_ProvideForecastServiceFactory.create(builder.widgetModule, provideApiServiceProvider, provideDbServiceProvider, provideXmlServiceProvider, provideActivityContextProvider);

    this.providePositionServiceProvider = WidgetModule_ProvidePositionServiceFactory.create(builder.widgetModule, provideActivityContextProvider);

    this.provideGeoCodingServiceProvider = WidgetModule_ProvideGeoCodingServiceFactory.create(builder.widgetModule, provideApiServiceProvider);

    this.provideNowcastServiceProvider = WidgetModule_ProvideNowcastServiceFactory.create(builder.widgetModule, provideApiServiceProvider);

    this.provideMultiLoggerProvider = new Factory<AnalyticsLogger>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public AnalyticsLogger get() {  
          AnalyticsLogger provided = appComponent.provideMultiLogger();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };

    // noOp() covers the supertype, so no superclass members are injected; the five providers fill
    // WidgetService's own fields.
    this.widgetServiceMembersInjector = WidgetService_MembersInjector.create(MembersInjectors.noOp(), provideForecastServiceProvider, provideNowcastServiceProvider, providePositionServiceProvider, provideGeoCodingServiceProvider, provideMultiLoggerProvider);

    // WidgetProvider receives only the analytics logger.
    this.widgetProviderMembersInjector = WidgetProvider_MembersInjector.create(MembersInjectors.noOp(), provideMultiLoggerProvider);

  }

  @Override
  public ForecastService provideNowcsatService() {  
    return provideForecastServiceProvider.get();
  }

  @Override
  public ForecastService provideForecastService() {  
    return provideForecastServiceProvider.get();
  }

  @Override
  public PositionService providePositionService() {  
    return providePositionServiceProvider.get();
  }

  @Override
  public GeoCodingService provideGeoCodingService() {  
    return provideGeoCodingServiceProvider.get();
  }

  @Override
  public void inject(WidgetService widgetService) {  
    // inject must run before the service uses its injected fields. Each call asks the providers
    // again, so at this level only the context is reused between calls.
    widgetServiceMembersInjector.injectMembers(widgetService);
  }

  @Override
  public void inject(WidgetProvider widgetProvider) {  
    widgetProviderMembersInjector.injectMembers(widgetProvider);
  }

  /**
   * Holds the parent AppComponent and the two modules. contextModule and appComponent are
   * required, while a missing widgetModule is replaced by a new default one.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private WidgetModule widgetModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * Missing contextModule or appComponent throws IllegalStateException, with contextModule
     * checked and reported first.
     */
    public WidgetComponent build() {  
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (widgetModule == null) {
       this.widgetModule = new WidgetModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerWidgetComponent(this);
    }
  
    /**
     * Setters reject null straight away with NullPointerException and return the builder for
     * chaining.
     */
    public Builder contextModule(ContextModule contextModule) {  
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }
  
    public Builder widgetModule(WidgetModule widgetModule) {  
      if (widgetModule == null) {
        throw new NullPointerException("widgetModule");
      }
      this.widgetModule = widgetModule;
      return this;
    }
  
    /**
     * The AppComponent given here is captured by initialize and becomes the source of all four
     * borrowed services for the component's lifetime.
     */
    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
