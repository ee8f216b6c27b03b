/*
 * Wires MainActivity's dependencies from a context module, an optional activity module and the
 * application component. initialize fills the providers in dependency order. Five bindings are
 * fetched from the application component on each request, and the activity context and version
 * service are made once per component. The forecast service is assembled from the API, database,
 * XML and context providers. inject hands the activity the cached version service, a logger and a
 * forecast service, and provideVersionService returns that same cached version service.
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
import no.renrolor.yr.injector.modules.MainActivityModule;
import no.renrolor.yr.injector.modules.MainActivityModule_ProvideVersionServiceFactory;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.ForecastService_Factory;
import no.renrolor.yr.service.VersionApi;
import no.renrolor.yr.service.VersionService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.MainActivity;
import no.renrolor.yr.view.MainActivity_MembersInjector;

/**
 * MainActivity's component: the version service from MainActivityModule (one per component), the forecast service from its @Inject constructor, and the application component's API, database, XML and logger bindings.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  /**
   * These five providers forward to the application component on every get() and keep nothing.
   */
  private Provider<YrApi> provideApiServiceProvider;
  private Provider<DatabaseService> provideDbServiceProvider;
  private Provider<XmlService> provideXmlServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  private Provider<VersionApi> provideVersionApiServiceProvider;
  private Provider<Context> provideActivityContextProvider;
  private Provider<VersionService> provideVersionServiceProvider;
  /**
   * Unlike the version service, this one is not wrapped in DoubleCheck, so the component caches no
   * forecast service.
   */
  private Provider<ForecastService> forecastServiceProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainActivityComponent(Builder builder) {  
    // Evaluated only when JVM assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Assignments run in dependency order. The version and forecast factories capture these
    // provider references, so assigning them later would pass null.
    this.provideApiServiceProvider = new Factory<YrApi>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public YrApi get() {  
          YrApi provided = appComponent.provideApiService();
          // A null from the application component throws here when the binding is first needed,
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

    // The version API comes only from the application component and feeds just the version
    // service.
    this.provideVersionApiServiceProvider = new Factory<VersionApi>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public VersionApi get() {  
          VersionApi provided = appComponent.provideVersionApiService();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };

    // The activity context is created once and shared with the forecast service's factory.
    this.provideActivityContextProvider = DoubleCheck.provider(ContextModule_ProvideActivityContextFactory.create(builder.contextModule));

    // Built on the first get() from the version API and then reused, so inject and
    // provideVersionService see the same instance.
    this.provideVersionServiceProvider = DoubleCheck.provider(MainActivityModule_ProvideVersionServiceFactory.create(builder.mainActivityModule, provideVersionApiServiceProvider));

    // The raw MembersInjector cast is what the unchecked suppression on initialize covers. This
    // factory's result is not cached, so each request goes back to it.
    this.forecastServiceProvider = ForecastService_Factory.create((MembersInjector) MembersInjectors.noOp(), provideApiServiceProvider, provideDbServiceProvider, provideXmlServiceProvider, provideActivityContextProvider);

    // noOp means no superclass members are injected. The three providers supply the version
    // service, the logger and the forecast service.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(MembersInjectors.noOp(), provideVersionServiceProvider, provideMultiLoggerProvider, forecastServiceProvider);

  }

  @Override
  public VersionService provideVersionService() {  
    return provideVersionServiceProvider.get();
  }

  @Override
  public void inject(MainActivity mainActivity) {  
    // Reads from the providers at call time, so the cached version service is created on the first
    // inject if provideVersionService has not run yet.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private MainActivityModule mainActivityModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public MainActivityComponent build() {  
      // The context module must be supplied; there is no default for it.
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      // If the activity module is missing, a default is made and kept in the builder for any
      // further build().
      if (mainActivityModule == null) {
        this.mainActivityModule = new MainActivityModule();
      }
      // The application component is also required; its absence is reported only when build()
      // runs.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMainActivityComponent(this);
    }
  
    public Builder contextModule(ContextModule contextModule) {  
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {  
      // Passing null throws immediately instead of selecting the default module.
      if (mainActivityModule == null) {
        throw new NullPointerException("mainActivityModule");
      }
      this.mainActivityModule = mainActivityModule;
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
