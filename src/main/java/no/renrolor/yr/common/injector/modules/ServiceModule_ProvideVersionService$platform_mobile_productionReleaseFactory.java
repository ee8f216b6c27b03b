/*
 * Supplies a VersionService that ServiceModule builds from a VersionApi taken through its
 * provider. On each call, get() fetches the VersionApi and passes it through the static provide
 * method, which calls the module and rejects a null result. create() constructs the factory, and
 * the static method serves callers that already hold a VersionApi.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.api.VersionApi;
import no.renrolor.yr.common.service.version.VersionService;

public final class ServiceModule_ProvideVersionService$platform_mobile_productionReleaseFactory implements Factory<VersionService> {
  private final ServiceModule module;

  private final Provider<VersionApi> versionApiProvider;

  public ServiceModule_ProvideVersionService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<VersionApi> versionApiProvider) {
    this.module = module;
    this.versionApiProvider = versionApiProvider;
  }

  @Override
  public VersionService get() {
    return provideVersionService$platform_mobile_productionRelease(module, versionApiProvider.get());
  }

  public static ServiceModule_ProvideVersionService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<VersionApi> versionApiProvider) {
    return new ServiceModule_ProvideVersionService$platform_mobile_productionReleaseFactory(module, versionApiProvider);
  }

  public static VersionService provideVersionService$platform_mobile_productionRelease(
      ServiceModule module, VersionApi versionApi) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // never reaches the caller.
    return Preconditions.checkNotNullFromProvides(module.provideVersionService$platform_mobile_productionRelease(versionApi));
  }
}
