/*
 * Supplies the VersionApi: each get reads a Context from its provider and hands it to the
 * ApiModule instance method, through a static helper that also checks the result is not null.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.api.VersionApi;

public final class ApiModule_ProvideVersionApi$platform_mobile_productionReleaseFactory implements Factory<VersionApi> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideVersionApi$platform_mobile_productionReleaseFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VersionApi get() {
    return provideVersionApi$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static ApiModule_ProvideVersionApi$platform_mobile_productionReleaseFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    // create stores the module and the provider only. No context is read and no API object is
    // built until get is called.
    return new ApiModule_ProvideVersionApi$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  public static VersionApi provideVersionApi$platform_mobile_productionRelease(ApiModule instance,
      Context context) {
    // A null VersionApi from the module makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVersionApi$platform_mobile_productionRelease(context));
  }
}
