/*
 * Supplies an ImageLoader to Dagger by passing an Application from its provider to ServiceModule.
 * get() and the static helper share one route that ends in a null check on the module's result.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.library.commonui.utils.ImageLoader;

public final class ServiceModule_ProvideImageLoaderUtil$platform_mobile_productionReleaseFactory implements Factory<ImageLoader> {
  private final ServiceModule module;

  /**
   * The Application is fetched only on get(), not at construction.
   */
  private final Provider<Application> applicationProvider;

  public ServiceModule_ProvideImageLoaderUtil$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call resolves the Application and calls the module again, because no ImageLoader is
    // stored in this factory.
    return provideImageLoaderUtil$platform_mobile_productionRelease(module, applicationProvider.get());
  }

  public static ServiceModule_ProvideImageLoaderUtil$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<Application> applicationProvider) {
    return new ServiceModule_ProvideImageLoaderUtil$platform_mobile_productionReleaseFactory(module, applicationProvider);
  }

  public static ImageLoader provideImageLoaderUtil$platform_mobile_productionRelease(
      ServiceModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoaderUtil$platform_mobile_productionRelease(application));
  }
}
