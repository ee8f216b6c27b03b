/*
 * Supplies a FeatureFlag by passing the Application into the module's remote config provider
 * method. The constructor and create() only store references. get() fetches the Application from
 * its Provider, and the static helper then calls the module and rejects a null result.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;

public final class AppModule_ProvideFirebaseRemoteConfig$platform_mobile_productionReleaseFactory implements Factory<FeatureFlag> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideFirebaseRemoteConfig$platform_mobile_productionReleaseFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeatureFlag get() {
    // Nothing is cached here: every call asks the provider for the Application and runs the module
    // method again.
    return provideFirebaseRemoteConfig$platform_mobile_productionRelease(module, applicationProvider.get());
  }

  public static AppModule_ProvideFirebaseRemoteConfig$platform_mobile_productionReleaseFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideFirebaseRemoteConfig$platform_mobile_productionReleaseFactory(module, applicationProvider);
  }

  public static FeatureFlag provideFirebaseRemoteConfig$platform_mobile_productionRelease(
      AppModule instance, Application application) {
    // Throws NullPointerException when the module method returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseRemoteConfig$platform_mobile_productionRelease(application));
  }
}
