/*
 * Builds ForecastService instances for Dagger: get() asks each provider for its value, calls the
 * four-argument constructor, then lets the members injector inject into the new instance. Each
 * get() call makes a new ForecastService; whether the dependencies are shared is up to the
 * providers.
 */
package no.renrolor.yr.service;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;

public final class ForecastService_Factory implements Factory<ForecastService> {
  private final MembersInjector<ForecastService> membersInjector;
  private final Provider<YrApi> yrApiProvider;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<XmlService> xmlServiceProvider;
  private final Provider<Context> contextProvider;

  /**
   * The asserts reject nulls only when Java assertions are enabled; otherwise a null provider is
   * stored and fails later in get().
   */
  public ForecastService_Factory(
      MembersInjector<ForecastService> membersInjector,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
    assert databaseServiceProvider != null;
    this.databaseServiceProvider = databaseServiceProvider;
    assert xmlServiceProvider != null;
    this.xmlServiceProvider = xmlServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ForecastService get() {
    ForecastService instance = new ForecastService(yrApiProvider.get(), databaseServiceProvider.get(), xmlServiceProvider.get(), contextProvider.get());
    // Members injection runs after construction, so the constructor's fields are already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shorthand for the constructor, taking the same five arguments in order.
   */
  public static Factory<ForecastService> create(
      MembersInjector<ForecastService> membersInjector,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    return new ForecastService_Factory(membersInjector, yrApiProvider, databaseServiceProvider, xmlServiceProvider, contextProvider);
  }
}
