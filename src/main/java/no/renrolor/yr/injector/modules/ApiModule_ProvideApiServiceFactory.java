/*
 * Hands out the ApiModule's YrApi: the module is bound once in the constructor, and each get()
 * calls provideApiService() again, since nothing is cached here.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.yr.service.YrApi;

/**
 * Supplies the YrApi that the ApiModule builds.
 */
public final class ApiModule_ProvideApiServiceFactory implements Factory<YrApi> {
  private final ApiModule module;

  public ApiModule_ProvideApiServiceFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public YrApi get() {  
    YrApi provided = module.provideApiService();  
    // A null from the module is rejected at once, before any consumer can hold it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<YrApi> create(ApiModule module) {  
    return new ApiModule_ProvideApiServiceFactory(module);
  }
}
