/*
 * Factory for MapService that hands the value from its MapApi provider to
 * ForecastDetailWebFragmentModule.provideMapService on every get() call and throws
 * NullPointerException when the module returns null.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.MapApi;
import no.renrolor.yr.service.MapService;

public final class ForecastDetailWebFragmentModule_ProvideMapServiceFactory implements Factory<MapService> {
  private final ForecastDetailWebFragmentModule module;

  private final Provider<MapApi> mapApiProvider;

  public ForecastDetailWebFragmentModule_ProvideMapServiceFactory(
      ForecastDetailWebFragmentModule module,
      Provider<MapApi> mapApiProvider) {
    // Asserts run only when assertions are enabled; otherwise a null module is stored and fails
    // later in get().
    assert module != null;
    this.module = module;
    assert mapApiProvider != null;
    this.mapApiProvider = mapApiProvider;
  }

  @Override
  public MapService get() {
    // Each get() reads the provider again and calls the module, so a new MapService is built on
    // every call.
    MapService provided = module.provideMapService(mapApiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MapService> create(
      ForecastDetailWebFragmentModule module,
      Provider<MapApi> mapApiProvider) {
    return new ForecastDetailWebFragmentModule_ProvideMapServiceFactory(module, mapApiProvider);
  }
}
