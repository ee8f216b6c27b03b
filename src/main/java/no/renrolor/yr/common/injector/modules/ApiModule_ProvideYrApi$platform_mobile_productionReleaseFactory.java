/*
 * Supplies the YrApi on each get by passing a Context from its provider to ApiModule's instance
 * method, routed through a static helper that null-checks the result.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.api.YrApi;

public final class ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory implements Factory<YrApi> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory(ApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public YrApi get() {
    return provideYrApi$platform_mobile_productionRelease(module, contextProvider.get());
  }

  public static ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideYrApi$platform_mobile_productionReleaseFactory(module, contextProvider);
  }

  /**
   * The method is public and static, so callers that already hold the module and a context can get
   * the API without a Provider. It is also what get calls.
   */
  public static YrApi provideYrApi$platform_mobile_productionRelease(ApiModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideYrApi$platform_mobile_productionRelease(context));
  }
}
