/*
 * Wires SearchActivityFragment's dependencies from a context module, an optional search module and
 * the application component. initialize links providers in dependency order. The API, database and
 * logger bindings are requested from the application component every time. The activity context
 * and the search result service are each created once per component. The fragment passed to inject
 * and callers of provideSearchPlacesService share that single search result service.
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
import no.renrolor.yr.injector.modules.SearchFragmentModule;
import no.renrolor.yr.injector.modules.SearchFragmentModule_ProvideSearchPlacesServiceFactory;
import no.renrolor.yr.service.SearchResultService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.search.SearchActivityFragment;
import no.renrolor.yr.view.search.SearchActivityFragment_MembersInjector;

/**
 * SearchActivityFragment's component: the search service from SearchFragmentModule (one per component) and the application component's bindings.
 */
public final class DaggerSearchFragmentComponent implements SearchFragmentComponent {
  private Provider<YrApi> provideApiServiceProvider;
  private Provider<DatabaseService> provideDbServiceProvider;
  private Provider<AnalyticsLogger> provideMultiLoggerProvider;
  private Provider<Context> provideActivityContextProvider;
  private Provider<SearchResultService> provideSearchPlacesServiceProvider;
  private MembersInjector<SearchActivityFragment> searchActivityFragmentMembersInjector;

  private DaggerSearchFragmentComponent(Builder builder) {  
    // Checked only when JVM assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // The search service factory captures these provider references, so they must be assigned
    // before it; otherwise it would receive null.
    this.provideApiServiceProvider = new Factory<YrApi>(){
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public YrApi get() {  
          YrApi provided = appComponent.provideApiService();
          // The null check fires when the binding is used, usually during inject, not when build()
          // runs.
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

    this.provideActivityContextProvider = DoubleCheck.provider(ContextModule_ProvideActivityContextFactory.create(builder.contextModule));

    // Created from the API and database providers on the first get(), then returned to every later
    // caller of this component.
    this.provideSearchPlacesServiceProvider = DoubleCheck.provider(SearchFragmentModule_ProvideSearchPlacesServiceFactory.create(builder.searchFragmentModule, provideApiServiceProvider, provideDbServiceProvider));

    // noOp leaves superclass members untouched. The fragment gets the cached search service and a
    // logger requested from the application component.
    this.searchActivityFragmentMembersInjector = SearchActivityFragment_MembersInjector.create(MembersInjectors.noOp(), provideSearchPlacesServiceProvider, provideMultiLoggerProvider);

  }

  @Override
  public SearchResultService provideSearchPlacesService() {  
    // Same instance as the one injected into the fragment.
    return provideSearchPlacesServiceProvider.get();
  }

  @Override
  public void inject(SearchActivityFragment searchActivityFragment) {  
    // Values are read from the providers now, so the first inject may create the search service.
    searchActivityFragmentMembersInjector.injectMembers(searchActivityFragment);
  }

  public static final class Builder {
    private ContextModule contextModule;
    private SearchFragmentModule searchFragmentModule;
    private AppComponent appComponent;
  
    private Builder() {  
    }
  
    public SearchFragmentComponent build() {  
      // Required; build() throws IllegalStateException without it.
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      // The default search module is stored in the builder and reused by any later build().
      if (searchFragmentModule == null) {
        this.searchFragmentModule = new SearchFragmentModule();
      }
      if (appComponent == null) {
        // No default exists for the application component either.
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSearchFragmentComponent(this);
    }
  
    public Builder contextModule(ContextModule contextModule) {  
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder searchFragmentModule(SearchFragmentModule searchFragmentModule) {  
      // Null is rejected at once with NullPointerException.
      if (searchFragmentModule == null) {
        throw new NullPointerException("searchFragmentModule");
      }
      this.searchFragmentModule = searchFragmentModule;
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
