/*
 * Implements Dagger's Factory for ForecastService by delegating to
 * WidgetModule.provideForecastService. It holds the module and one Provider per argument, asks
 * every provider for a value on each get() call, and rejects a null result. The static create
 * method returns a new factory built from the same arguments as the constructor.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;

public final class WidgetModule_ProvideForecastServiceFactory implements Factory<ForecastService> {
  private final WidgetModule module;

  private final Provider<YrApi> yrApiProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<XmlService> xmlServiceProvider;

  private final Provider<Context> contextProvider;

  public WidgetModule_ProvideForecastServiceFactory(
      WidgetModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails only once get() dereferences it.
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
    // Because WidgetModule's binding is unscoped, each get() reads all providers again and yields
    // a new ForecastService.
    ForecastService provided = module.provideForecastService(yrApiProvider.get(), databaseServiceProvider.get(), xmlServiceProvider.get(), contextProvider.get());
    // The module method is not @Nullable, so a null return is turned into NullPointerException
    // here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForecastService> create(
      WidgetModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    return new WidgetModule_ProvideForecastServiceFactory(module, yrApiProvider, databaseServiceProvider, xmlServiceProvider, contextProvider);
  }
}
