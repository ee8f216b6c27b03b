/*
 * Wires SettingsFragment's dependencies from a context module, an optional settings module and the
 * application component. initialize fills the providers in dependency order. API, database, XML
 * and logger bindings are fetched from the application component on every request. The activity
 * context and the forecast service are each made once per component. The fragment receives the
 * cached forecast service plus the XML service and logger directly, and provideForecastService
 * returns the same forecast service the fragment gets.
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
import no.renrolor.yr.injector.modules.SettingsFragmentModule;
import no.renrolor.yr.injector.modules.SettingsFragmentModule_ProvideForecastServiceFactory;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.settings.SettingsFragment;
import no.renrolor.yr.view.settings.SettingsFragment_MembersInjector;

/**
 * SettingsFragment's component: the forecast service from SettingsFragmentModule (one per component) and the application component's bindings.
 */
public final class DaggerSettingsFragmentComponent implements SettingsFragmentComponent {
  private Provider<YrApi> provideApiServiceProvider;
  private Provider<DatabaseService> provideDbServiceProvider;
  /**
   * Used twice: as an input to the forecast service and handed straight to the fragment.
   */
  private Provider<XmlService> provideXmlServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  private Provider<Context> provideActivityContextProvider;
  /**
   * Wrapped in DoubleCheck during initialize, so it keeps one forecast service for the life of
   * this component.
   */
  private Provider<ForecastService> provideForecastServiceProvider;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsFragmentComponent(Builder builder) {  
    // Evaluated only when JVM assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Order matters: the forecast service factory captures these providers when it is created, so
    // assigning them later would give it null.
    this.provideApiServiceProvider = new Factory<YrApi>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public YrApi get() {  
          YrApi provided = appComponent.provideApiService();
          // A null from the application component fails here when the service is first requested,
          // not during build().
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

    // Created once and passed only to the forecast service factory.
    this.provideActivityContextProvider = DoubleCheck.provider(ContextModule_ProvideActivityContextFactory.create(builder.contextModule));

    // Built on the first get() from four providers and then reused. A second component builds its
    // own.
    this.provideForecastServiceProvider = DoubleCheck.provider(SettingsFragmentModule_ProvideForecastServiceFactory.create(builder.settingsFragmentModule, provideApiServiceProvider, provideDbServiceProvider, provideXmlServiceProvider, provideActivityContextProvider));

    // noOp means nothing is injected for superclass members. The XML service given to the fragment
    // is requested from the application component at inject time, separately from the request made
    // when the forecast service is built.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), provideForecastServiceProvider, provideXmlServiceProvider, provideMultiLoggerProvider);

  }

  @Override
  public ForecastService provideForecastService() {  
    return provideForecastServiceProvider.get();
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {  
    // Fields are read from the providers at this call, so the first inject may build the forecast
    // service.
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private SettingsFragmentModule settingsFragmentModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public SettingsFragmentComponent build() {  
      // There is no default for the context module.
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      // The default module is stored in the builder and reused by later build() calls.
      if (settingsFragmentModule == null) {
        this.settingsFragmentModule = new SettingsFragmentModule();
      }
      // A missing application component is reported here rather than when the setter call is
      // skipped.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSettingsFragmentComponent(this);
    }
  
    public Builder contextModule(ContextModule contextModule) {  
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder settingsFragmentModule(SettingsFragmentModule settingsFragmentModule) {  
      // Null throws immediately instead of selecting the default module.
      if (settingsFragmentModule == null) {
        throw new NullPointerException("settingsFragmentModule");
      }
      this.settingsFragmentModule = settingsFragmentModule;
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
