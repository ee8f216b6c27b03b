/*
 * Supplies a ServiceStatusService that ServiceModule builds from a YrApi obtained through its
 * provider. get() fetches the YrApi and routes it through the static provide method, which calls
 * the module and rejects a null result. create() constructs the factory, and the static method can
 * be used directly by callers already holding a YrApi.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;
import no.renrolor.yrcommon.oldarchitecthure.service.servicestatus.ServiceStatusService;

public final class ServiceModule_ProvideServiceStatusService$platform_mobile_productionReleaseFactory implements Factory<ServiceStatusService> {
  private final ServiceModule module;

  private final Provider<YrApi> yrApiProvider;

  public ServiceModule_ProvideServiceStatusService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<YrApi> yrApiProvider) {
    this.module = module;
    this.yrApiProvider = yrApiProvider;
  }

  @Override
  public ServiceStatusService get() {
    // Each call fetches the YrApi anew and calls the module again, since this class keeps no
    // instance.
    return provideServiceStatusService$platform_mobile_productionRelease(module, yrApiProvider.get());
  }

  public static ServiceModule_ProvideServiceStatusService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<YrApi> yrApiProvider) {
    return new ServiceModule_ProvideServiceStatusService$platform_mobile_productionReleaseFactory(module, yrApiProvider);
  }

  public static ServiceStatusService provideServiceStatusService$platform_mobile_productionRelease(
      ServiceModule module, YrApi yrApi) {
    // A null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideServiceStatusService$platform_mobile_productionRelease(yrApi));
  }
}
