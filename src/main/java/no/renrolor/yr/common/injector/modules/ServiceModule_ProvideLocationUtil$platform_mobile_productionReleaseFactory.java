/*
 * Supplies a LocationUtil that ServiceModule creates from the Android Application, fetched through
 * its provider. On each call, get() pulls the Application and hands it to the static provide
 * method, which calls the module and rejects a null result. create() builds the factory, and the
 * static method is usable directly when an Application is already at hand.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.util.boutil.LocationUtil;

public final class ServiceModule_ProvideLocationUtil$platform_mobile_productionReleaseFactory implements Factory<LocationUtil> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  public ServiceModule_ProvideLocationUtil$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationUtil get() {
    // Nothing is kept here, so each call runs the module method again.
    return provideLocationUtil$platform_mobile_productionRelease(module, applicationProvider.get());
  }

  public static ServiceModule_ProvideLocationUtil$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Application> applicationProvider) {
    return new ServiceModule_ProvideLocationUtil$platform_mobile_productionReleaseFactory(module, applicationProvider);
  }

  public static LocationUtil provideLocationUtil$platform_mobile_productionRelease(
      ServiceModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationUtil$platform_mobile_productionRelease(application));
  }
}
