/*
 * Wraps one ApiModule and returns its MapApi on each get() by calling provideMapApiService();
 * create() is the static way to build the factory.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.yr.service.MapApi;

/**
 * Supplies the MapApi that the ApiModule builds.
 */
public final class ApiModule_ProvideMapApiServiceFactory implements Factory<MapApi> {
  private final ApiModule module;

  public ApiModule_ProvideMapApiServiceFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public MapApi get() {  
    MapApi provided = module.provideMapApiService();  
    // A null result becomes a NullPointerException here, so consumers of this factory never
    // receive a null MapApi.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MapApi> create(ApiModule module) {  
    return new ApiModule_ProvideMapApiServiceFactory(module);
  }
}
