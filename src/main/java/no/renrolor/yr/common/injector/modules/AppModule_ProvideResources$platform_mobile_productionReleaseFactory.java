/*
 * Supplies PlatformResources built by the module from the Application. get() resolves the
 * Application each time and hands it to the static helper, which calls the module and turns a null
 * return into a NullPointerException. Nothing is stored besides the two references.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.PlatformResources;

public final class AppModule_ProvideResources$platform_mobile_productionReleaseFactory implements Factory<PlatformResources> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideResources$platform_mobile_productionReleaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlatformResources get() {
    // Returns whatever the module builds on this call; no instance is kept between calls.
    return provideResources$platform_mobile_productionRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideResources$platform_mobile_productionReleaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideResources$platform_mobile_productionReleaseFactory(module, applicationProvider);
  }

  public static PlatformResources provideResources$platform_mobile_productionRelease(
      AppModule instance, Application application) {
    // The static form lets a caller pass an Application it already holds, skipping the Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideResources$platform_mobile_productionRelease(application));
  }
}
