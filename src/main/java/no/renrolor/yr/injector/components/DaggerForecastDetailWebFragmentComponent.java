/*
 * Wires ForecastDetailWebFragment's dependencies. Callers get a Builder, supply the application
 * component and optionally a module, then call build(). build() constructs the component, and its
 * initialize method links the providers in dependency order. The map API and logger are requested
 * from the application component on every get(). The map service is created once on first use and
 * then shared by provideMapService and every fragment passed to inject.
 */
package no.renrolor.yr.injector.components;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import no.renrolor.yr.injector.modules.ForecastDetailWebFragmentModule;
import no.renrolor.yr.injector.modules.ForecastDetailWebFragmentModule_ProvideMapServiceFactory;
import no.renrolor.yr.service.MapApi;
import no.renrolor.yr.service.MapService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.forecast.web.ForecastDetailWebFragment;
import no.renrolor.yr.view.forecast.web.ForecastDetailWebFragment_MembersInjector;

/**
 * ForecastDetailWebFragment's component: the map service from ForecastDetailWebFragmentModule (one per component) and the application component's bindings.
 */
public final class DaggerForecastDetailWebFragmentComponent implements ForecastDetailWebFragmentComponent {
  /**
   * Each get() forwards to the application component; nothing is cached here.
   */
  private Provider<MapApi> provideMapApiServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  /**
   * Wrapped in DoubleCheck during initialize, so it holds this component's single map service.
   */
  private Provider<MapService> provideMapServiceProvider;
  private MembersInjector<ForecastDetailWebFragment> forecastDetailWebFragmentMembersInjector;

  private DaggerForecastDetailWebFragmentComponent(Builder builder) {  
    // Checked only when JVM assertions are enabled; build() is the only caller and always passes
    // its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Providers are assigned before the ones that take them as arguments. If the map service
    // assignment moved above this one, its factory would receive a null provider.
    this.provideMapApiServiceProvider = new Factory<MapApi>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public MapApi get() {  
          MapApi provided = appComponent.provideMapApiService();
          // A null from the application component fails here when the binding is first used,
          // typically during inject, not at build time.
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

    // DoubleCheck creates the map service on the first get() and returns that same instance
    // afterwards, so the fragment and provideMapService share it.
    this.provideMapServiceProvider = DoubleCheck.provider(ForecastDetailWebFragmentModule_ProvideMapServiceFactory.create(builder.forecastDetailWebFragmentModule, provideMapApiServiceProvider));

    // noOp means no superclass members are filled. On each inject, the fragment's map service and
    // logger are read from these providers.
    this.forecastDetailWebFragmentMembersInjector = ForecastDetailWebFragment_MembersInjector.create(MembersInjectors.noOp(), provideMapServiceProvider, provideMultiLoggerProvider);

  }

  @Override
  public MapService provideMapService() {  
    return provideMapServiceProvider.get();
  }

  @Override
  public void inject(ForecastDetailWebFragment forecastDetailWebFragment) {  
    // Can be called for several fragments: all receive the one cached map service, and each call
    // requests the logger from the application component again.
    forecastDetailWebFragmentMembersInjector.injectMembers(forecastDetailWebFragment);
  }

  public static final class Builder {
    private ForecastDetailWebFragmentModule forecastDetailWebFragmentModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public ForecastDetailWebFragmentComponent build() {  
      // The module is optional. Without one, a default is created and stored in the builder, so a
      // later build() from the same builder reuses it.
      if (forecastDetailWebFragmentModule == null) {
        this.forecastDetailWebFragmentModule = new ForecastDetailWebFragmentModule();
      }
      // The application component has no default, so build() throws IllegalStateException if
      // appComponent(...) was never called.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerForecastDetailWebFragmentComponent(this);
    }
  
    public Builder forecastDetailWebFragmentModule(ForecastDetailWebFragmentModule forecastDetailWebFragmentModule) {  
      // Null is refused at once rather than falling back to the default module.
      if (forecastDetailWebFragmentModule == null) {
        throw new NullPointerException("forecastDetailWebFragmentModule");
      }
      this.forecastDetailWebFragmentModule = forecastDetailWebFragmentModule;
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
