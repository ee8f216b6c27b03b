/*
 * Supplies a PlatformService by passing the Application into the module's platform info provider
 * method. Construction only stores the module and the Application Provider. get() resolves the
 * Application, calls the module through the static helper, and fails with NullPointerException if
 * the module returns null.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class AppModule_ProvidePlatformInfo$platform_mobile_productionReleaseFactory implements Factory<PlatformService> {
  private final AppModule module;

  /**
   * Read on every get() and never at construction, so the Application need not be resolved when
   * this factory is built.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePlatformInfo$platform_mobile_productionReleaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlatformService get() {
    return providePlatformInfo$platform_mobile_productionRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvidePlatformInfo$platform_mobile_productionReleaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidePlatformInfo$platform_mobile_productionReleaseFactory(module, applicationProvider);
  }

  public static PlatformService providePlatformInfo$platform_mobile_productionRelease(
      AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providePlatformInfo$platform_mobile_productionRelease(application));
  }
}
