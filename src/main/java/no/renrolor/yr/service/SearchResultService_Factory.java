/*
 * Builds SearchResultService objects for Dagger. Unlike the other service factories here, it has
 * no members injector, because the service gets everything through its constructor. Each get()
 * asks both providers for their current values and builds a new service from them.
 */
package no.renrolor.yr.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.db.DatabaseService;

public final class SearchResultService_Factory implements Factory<SearchResultService> {
  private final Provider<YrApi> yrApiProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public SearchResultService_Factory(
      Provider<YrApi> yrApiProvider, Provider<DatabaseService> databaseServiceProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled. Otherwise a null
    // provider fails later, inside get().
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public SearchResultService get() {
    return new SearchResultService(yrApiProvider.get(), databaseServiceProvider.get());
  }

  public static Factory<SearchResultService> create(
      Provider<YrApi> yrApiProvider, Provider<DatabaseService> databaseServiceProvider) {
    return new SearchResultService_Factory(yrApiProvider, databaseServiceProvider);
  }
}
