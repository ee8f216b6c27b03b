/*
 * Supplies the VersionApi through a Factory bound to one ApiModule; the module reference is final,
 * and each get() calls provideVersionApiService() afresh.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.yr.service.VersionApi;

/**
 * Supplies the VersionApi that the ApiModule builds.
 */
public final class ApiModule_ProvideVersionApiServiceFactory implements Factory<VersionApi> {
  private final ApiModule module;

  public ApiModule_ProvideVersionApiServiceFactory(ApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public VersionApi get() {  
    // Each call goes back to the module, so whether the same VersionApi comes back every time
    // depends only on provideVersionApiService().
    VersionApi provided = module.provideVersionApiService();  
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VersionApi> create(ApiModule module) {  
    return new ApiModule_ProvideVersionApiServiceFactory(module);
  }
}
