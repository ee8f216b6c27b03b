/*
 * Implements Dagger's Factory for ForecastService by delegating to
 * ForecastDetailFragmentModule.provideForecastService. It holds the module and one Provider per
 * argument, asks each provider for a value on every get() call, and rejects a null result. The
 * static create method builds an instance from the same arguments as the constructor.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;

public final class ForecastDetailFragmentModule_ProvideForecastServiceFactory implements Factory<ForecastService> {
  private final ForecastDetailFragmentModule module;

  private final Provider<YrApi> yrApiProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<XmlService> xmlServiceProvider;

  private final Provider<Context> contextProvider;

  public ForecastDetailFragmentModule_ProvideForecastServiceFactory(
      ForecastDetailFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and only fails when get() dereferences it.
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
    // Each call asks every provider for a value and invokes the module method again, so this
    // factory caches nothing itself.
    ForecastService provided = module.provideForecastService(yrApiProvider.get(), databaseServiceProvider.get(), xmlServiceProvider.get(), contextProvider.get());
    // A null return breaks the non-@Nullable contract, so it fails here with NullPointerException
    // instead of reaching an injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForecastService> create(
      ForecastDetailFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    return new ForecastDetailFragmentModule_ProvideForecastServiceFactory(module, yrApiProvider, databaseServiceProvider, xmlServiceProvider, contextProvider);
  }
}
