/*
 * Wires ForecastListFragment's dependencies from a context module, an optional fragment module and
 * the application component. initialize links the providers in dependency order. The API,
 * database, XML and logger bindings are fetched from the application component on each request.
 * The activity context, forecast service and position service are each created once per component,
 * and the geocoding service is built from the API provider. inject and the two provide methods
 * read the same cached forecast and position services, so all callers of one component get the
 * same instances.
 */
package no.renrolor.yr.injector.components;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.injector.modules.ContextModule_ProvideActivityContextFactory;
import no.renrolor.yr.injector.modules.ForecastListFragmentModule;
import no.renrolor.yr.injector.modules.ForecastListFragmentModule_ProvideForecastServiceFactory;
import no.renrolor.yr.injector.modules.ForecastListFragmentModule_ProvidePositionServiceFactory;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.GeoCodingService_Factory;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.forecast.list.ForecastListFragment;
import no.renrolor.yr.view.forecast.list.ForecastListFragment_MembersInjector;

/**
 * ForecastListFragment's component: forecast and position services from ForecastListFragmentModule (one per component), the geocoding service from its @Inject constructor, and the application component's bindings.
 */
public final class DaggerForecastListFragmentComponent implements ForecastListFragmentComponent {
  /**
   * Each of these four forwards to the application component on every get(), checking only that
   * the result is not null.
   */
  private Provider<YrApi> provideApiServiceProvider;
  private Provider<DatabaseService> provideDbServiceProvider;
  private Provider<XmlService> provideXmlServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  private Provider<Context> provideActivityContextProvider;
  private Provider<ForecastService> provideForecastServiceProvider;
  private Provider<PositionService> providePositionServiceProvider;
  /**
   * Not wrapped in DoubleCheck, so this component keeps no geocoding service; each request goes
   * back to the factory.
   */
  private Provider<GeoCodingService> geoCodingServiceProvider;
  private MembersInjector<ForecastListFragment> forecastListFragmentMembersInjector;

  private DaggerForecastListFragmentComponent(Builder builder) {  
    // Active only when JVM assertions are enabled; build() always passes its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Fields are filled in the order their consumers need them. The forecast, position and
    // geocoding factories capture the provider references passed in, so assigning them before
    // their inputs would capture null.
    this.provideApiServiceProvider = new Factory<YrApi>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public YrApi get() {  
          YrApi provided = appComponent.provideApiService();
          // A null from the application component surfaces here on first use, typically during
          // inject, not when the component is built.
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

    // One activity context per component; the forecast and position services both receive this
    // same provider.
    this.provideActivityContextProvider = DoubleCheck.provider(ContextModule_ProvideActivityContextFactory.create(builder.contextModule));

    // Created on the first get() from the API, database, XML and context providers, then reused
    // for every later request on this component.
    this.provideForecastServiceProvider = DoubleCheck.provider(ForecastListFragmentModule_ProvideForecastServiceFactory.create(builder.forecastListFragmentModule, provideApiServiceProvider, provideDbServiceProvider, provideXmlServiceProvider, provideActivityContextProvider));

    // Depends only on the activity context and is cached the same way as the forecast service.
    this.providePositionServiceProvider = DoubleCheck.provider(ForecastListFragmentModule_ProvidePositionServiceFactory.create(builder.forecastListFragmentModule, provideActivityContextProvider));

    // The raw cast lets the no-op injector fit the factory's parameter type; the unchecked warning
    // it causes is suppressed on initialize.
    this.geoCodingServiceProvider = GeoCodingService_Factory.create((MembersInjector) MembersInjectors.noOp(), provideApiServiceProvider);

    // The fragment receives the cached forecast and position services, a geocoding service from
    // the uncached factory, and a logger requested from the application component.
    this.forecastListFragmentMembersInjector = ForecastListFragment_MembersInjector.create(MembersInjectors.noOp(), provideForecastServiceProvider, providePositionServiceProvider, geoCodingServiceProvider, provideMultiLoggerProvider);

  }

  @Override
  public ForecastService provideForecastService() {  
    // Returns the same instance the fragment gets through inject.
    return provideForecastServiceProvider.get();
  }

  @Override
  public PositionService providePositionService() {  
    return providePositionServiceProvider.get();
  }

  @Override
  public void inject(ForecastListFragment forecastListFragment) {  
    // Values are taken from the providers at this call, so the first inject may trigger creation
    // of the cached services.
    forecastListFragmentMembersInjector.injectMembers(forecastListFragment);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private ForecastListFragmentModule forecastListFragmentModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public ForecastListFragmentComponent build() {  
      // Unlike the fragment module, the context module has no default; build() throws
      // IllegalStateException when it is missing.
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      // A default module created here stays in the builder and is reused by any later build().
      if (forecastListFragmentModule == null) {
        this.forecastListFragmentModule = new ForecastListFragmentModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForecastListFragmentComponent(this);
    }
  
    public Builder contextModule(ContextModule contextModule) {  
      // Setters reject null with NullPointerException at once instead of deferring the failure to
      // build().
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder forecastListFragmentModule(ForecastListFragmentModule forecastListFragmentModule) {  
      if (forecastListFragmentModule == null) {
        throw new NullPointerException("forecastListFragmentModule");
      }
      this.forecastListFragmentModule = forecastListFragmentModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
