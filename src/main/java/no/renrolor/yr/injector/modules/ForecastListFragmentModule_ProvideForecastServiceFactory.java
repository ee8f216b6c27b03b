/*
 * Implements Dagger's Factory for ForecastService by forwarding to
 * ForecastListFragmentModule.provideForecastService. It keeps the module plus one Provider for
 * each constructor argument of the service, reads all four providers on every get() call, and
 * refuses a null result. The static create method is a shorthand for the constructor with
 * identical arguments.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;

public final class ForecastListFragmentModule_ProvideForecastServiceFactory implements Factory<ForecastService> {
  private final ForecastListFragmentModule module;

  private final Provider<YrApi> yrApiProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<XmlService> xmlServiceProvider;

  private final Provider<Context> contextProvider;

  public ForecastListFragmentModule_ProvideForecastServiceFactory(
      ForecastListFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    // These asserts take effect only when Java assertions are enabled; without them a null is
    // stored silently and shows up as NullPointerException inside get().
    assert module != null;
    this.module = module;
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
    // Providers are read in argument order on each call and the module method runs again, so the
    // factory keeps no instance of its own.
    ForecastService provided = module.provideForecastService(yrApiProvider.get(), databaseServiceProvider.get(), xmlServiceProvider.get(), contextProvider.get());
    // The provider method is not @Nullable, so a null result is turned into NullPointerException
    // here rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForecastService> create(
      ForecastListFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    return new ForecastListFragmentModule_ProvideForecastServiceFactory(module, yrApiProvider, databaseServiceProvider, xmlServiceProvider, contextProvider);
  }
}
