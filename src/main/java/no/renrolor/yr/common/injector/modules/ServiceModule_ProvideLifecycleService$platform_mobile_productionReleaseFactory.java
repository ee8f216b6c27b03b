/*
 * Provides a LifecycleService to Dagger by handing an Application to ServiceModule. This is the
 * same service type that the AnalyticsService factory in this package takes from a provider. get()
 * fetches the Application, and the static helper calls the module and rejects null.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.service.lifecycle.LifecycleService;

public final class ServiceModule_ProvideLifecycleService$platform_mobile_productionReleaseFactory implements Factory<LifecycleService> {
  private final ServiceModule module;

  /**
   * Read lazily in get(). Creating the factory touches no Application.
   */
  private final Provider<Application> applicationProvider;

  public ServiceModule_ProvideLifecycleService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LifecycleService get() {
    // Every call looks up the Application and calls the module again, since this factory caches no
    // LifecycleService.
    return provideLifecycleService$platform_mobile_productionRelease(module, applicationProvider.get());
  }

  public static ServiceModule_ProvideLifecycleService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Application> applicationProvider) {
    return new ServiceModule_ProvideLifecycleService$platform_mobile_productionReleaseFactory(module, applicationProvider);
  }

  public static LifecycleService provideLifecycleService$platform_mobile_productionRelease(
      ServiceModule instance, Application application) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideLifecycleService$platform_mobile_productionRelease(application));
  }
}
