/*
 * Turns the Application into the Context binding: get reads the Application from its provider and
 * passes it to the AppModule instance method, whose result must be non-null.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContext$platform_mobile_productionReleaseFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideContext$platform_mobile_productionReleaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Application is a Context subclass, yet the module's method still decides which Context is
    // returned. This factory passes that value through unchanged.
    return provideContext$platform_mobile_productionRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideContext$platform_mobile_productionReleaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideContext$platform_mobile_productionReleaseFactory(module, applicationProvider);
  }

  public static Context provideContext$platform_mobile_productionRelease(AppModule instance,
      Application application) {
    // A null from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$platform_mobile_productionRelease(application));
  }
}
