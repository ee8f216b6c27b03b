/*
 * Dagger component for the forecast detail screens. The builder collects a ContextModule, an
 * optional ForecastDetailFragmentModule and the application component, and the constructor builds
 * the whole set of providers at once. Services taken from the application component are fetched
 * through it on every get, while the activity context, ForecastService and NowcastService are
 * wrapped in DoubleCheck, so each is created once per component and then reused. The two inject
 * methods fill ForecastDetailFragment and ForecastDetailTableFragment from those providers, and
 * the two provide methods expose the same cached services.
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
import no.renrolor.yr.injector.modules.ForecastDetailFragmentModule;
import no.renrolor.yr.injector.modules.ForecastDetailFragmentModule_ProvideForecastServiceFactory;
import no.renrolor.yr.injector.modules.ForecastDetailFragmentModule_ProvideNowcastServiceFactory;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.forecast.detail.ForecastDetailFragment;
import no.renrolor.yr.view.forecast.detail.ForecastDetailFragment_MembersInjector;
import no.renrolor.yr.view.forecast.detail.table.ForecastDetailTableFragment;
import no.renrolor.yr.view.forecast.detail.table.ForecastDetailTableFragment_MembersInjector;

/**
 * Component of the forecast detail fragments: forecast and nowcast services from ForecastDetailFragmentModule (one per component) and the application component's bindings.
 */
public final class DaggerForecastDetailFragmentComponent implements ForecastDetailFragmentComponent {
  private Provider<YrApi> provideApiServiceProvider;
  private Provider<DatabaseService> provideDbServiceProvider;
  private Provider<XmlService> provideXmlServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  private Provider<Context> provideActivityContextProvider;
  private Provider<ForecastService> provideForecastServiceProvider;
  private Provider<NowcastService> provideNowcastServiceProvider;
  /**
   * Built once in initialize and reused by every inject call on this component.
   */
  private MembersInjector<ForecastDetailFragment> forecastDetailFragmentMembersInjector;
  private MembersInjector<ForecastDetailTableFragment> forecastDetailTableFragmentMembersInjector;

  private DaggerForecastDetailFragmentComponent(Builder builder) {  
    // Only checked when assertions are enabled; build() is the only caller and has already
    // rejected a missing context module or app component.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each of these factories holds the app component and calls it on every get, with no caching
    // at this level; a null return becomes a NullPointerException because those component methods
    // are not marked @Nullable.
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

    // Order matters: each create call takes the provider objects as they are now, so the context
    // provider must exist before the forecast service factory below receives it.
    this.provideActivityContextProvider = DoubleCheck.provider(ContextModule_ProvideActivityContextFactory.create(builder.contextModule));

    // DoubleCheck makes the first get build the service and later gets return that same one, so
    // every inject and provideForecastService call on this component shares one instance.
    this.provideForecastServiceProvider = DoubleCheck.provider(ForecastDetailFragmentModule_ProvideForecastServiceFactory.create(builder.forecastDetailFragmentModule, provideApiServiceProvider, provideDbServiceProvider, provideXmlServiceProvider, provideActivityContextProvider));

    // The nowcast service is built from the API service alone.
    this.provideNowcastServiceProvider = DoubleCheck.provider(ForecastDetailFragmentModule_ProvideNowcastServiceFactory.create(builder.forecastDetailFragmentModule, provideApiServiceProvider));

    // noOp means no supertype members are injected; this fragment gets the forecast service and
    // the logger.
    this.forecastDetailFragmentMembersInjector = ForecastDetailFragment_MembersInjector.create(MembersInjectors.noOp(), provideForecastServiceProvider, provideMultiLoggerProvider);

    // The table fragment gets the logger and the nowcast service, not the forecast service.
    this.forecastDetailTableFragmentMembersInjector = ForecastDetailTableFragment_MembersInjector.create(MembersInjectors.noOp(), provideMultiLoggerProvider, provideNowcastServiceProvider);

  }

  @Override
  public ForecastService provideForecastService() {  
    // Returns the cached instance; the first call builds it from the API, database and XML
    // services and the activity context.
    return provideForecastServiceProvider.get();
  }

  @Override
  public NowcastService provideNowcastService() {  
    return provideNowcastServiceProvider.get();
  }

  @Override
  public void inject(ForecastDetailFragment forecastDetailFragment) {  
    forecastDetailFragmentMembersInjector.injectMembers(forecastDetailFragment);
  }

  @Override
  public void inject(ForecastDetailTableFragment forecastDetailTableFragment) {  
    forecastDetailTableFragmentMembersInjector.injectMembers(forecastDetailTableFragment);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private ForecastDetailFragmentModule forecastDetailFragmentModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    /**
     * contextModule and appComponent must be set before build, while a missing
     * ForecastDetailFragmentModule is replaced by a new default one, so only those two setters are
     * required.
     */
    public ForecastDetailFragmentComponent build() {  
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (forecastDetailFragmentModule == null) {
        this.forecastDetailFragmentModule = new ForecastDetailFragmentModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForecastDetailFragmentComponent(this);
    }
  
    /**
     * Each setter rejects null at once, so a later build() failure means the setter was never
     * called, not that it was called with null.
     */
    public Builder contextModule(ContextModule contextModule) {  
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder forecastDetailFragmentModule(ForecastDetailFragmentModule forecastDetailFragmentModule) {  
      if (forecastDetailFragmentModule == null) {
        throw new NullPointerException("forecastDetailFragmentModule");
      }
      this.forecastDetailFragmentModule = forecastDetailFragmentModule;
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
