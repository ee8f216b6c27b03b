/*
 * Implements Dagger's Factory for ForecastService by delegating to
 * SettingsFragmentModule.provideForecastService. It stores the module and a Provider for each of
 * the four service arguments, reads every provider each time get() is called, and treats a null
 * result as an error. The static create method returns a new instance built from the same
 * arguments.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.XmlService;

public final class SettingsFragmentModule_ProvideForecastServiceFactory implements Factory<ForecastService> {
  private final SettingsFragmentModule module;

  private final Provider<YrApi> yrApiProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<XmlService> xmlServiceProvider;

  private final Provider<Context> contextProvider;

  public SettingsFragmentModule_ProvideForecastServiceFactory(
      SettingsFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    // These asserts only fire when Java assertions are enabled; otherwise a null argument is kept
    // and causes a NullPointerException later in get().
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
    // Every call reads all four providers in order and runs the module method again; this factory
    // holds no cached ForecastService.
    ForecastService provided = module.provideForecastService(yrApiProvider.get(), databaseServiceProvider.get(), xmlServiceProvider.get(), contextProvider.get());
    // A non-@Nullable provider method may not return null, so the null is reported here with
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ForecastService> create(
      SettingsFragmentModule module,
      Provider<YrApi> yrApiProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<XmlService> xmlServiceProvider,
      Provider<Context> contextProvider) {
    return new SettingsFragmentModule_ProvideForecastServiceFactory(module, yrApiProvider, databaseServiceProvider, xmlServiceProvider, contextProvider);
  }
}
