/*
 * Implements Dagger's Factory for SearchResultService by calling
 * SearchFragmentModule.provideSearchPlacesService with fresh values from its YrApi and
 * DatabaseService providers on every get() call. A null result is rejected with
 * NullPointerException, and create builds an instance from the same arguments as the constructor.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.SearchResultService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;

public final class SearchFragmentModule_ProvideSearchPlacesServiceFactory implements Factory<SearchResultService> {
  private final SearchFragmentModule module;

  private final Provider<YrApi> yrApiProvider;

  private final Provider<DatabaseService> dbServiceProvider;

  public SearchFragmentModule_ProvideSearchPlacesServiceFactory(
      SearchFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> dbServiceProvider) {
    // Asserts apply only when assertions are enabled; otherwise nulls are stored and fail in
    // get().
    assert module != null;
    this.module = module;
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
    assert dbServiceProvider != null;
    this.dbServiceProvider = dbServiceProvider;
  }

  @Override
  public SearchResultService get() {
    // Both providers are read on every call and the module builds a new SearchResultService each
    // time.
    SearchResultService provided = module.provideSearchPlacesService(yrApiProvider.get(), dbServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchResultService> create(
      SearchFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> dbServiceProvider) {
    return new SearchFragmentModule_ProvideSearchPlacesServiceFactory(module, yrApiProvider, dbServiceProvider);
  }
}
