/*
 * Supplies a NavigationService from the module's no-argument provider method. The public static
 * helper can be called with any AppModule without building a factory, and it applies the same null
 * check.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class AppModule_ProvideNavigationService$platform_mobile_productionReleaseFactory implements Factory<NavigationService> {
  private final AppModule module;

  public AppModule_ProvideNavigationService$platform_mobile_productionReleaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NavigationService get() {
    // Each call invokes the module again, so repeated calls return new instances whenever the
    // module builds new ones.
    return provideNavigationService$platform_mobile_productionRelease(module);
  }

  public static AppModule_ProvideNavigationService$platform_mobile_productionReleaseFactory create(
      AppModule module) {
    return new AppModule_ProvideNavigationService$platform_mobile_productionReleaseFactory(module);
  }

  public static NavigationService provideNavigationService$platform_mobile_productionRelease(
      AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationService$platform_mobile_productionRelease());
  }
}
