/*
 * Fills the injectable fields of a MainActivity. injectMembers first hands the instance to the
 * BaseActivity injector, then assigns versionService, analyticsLogger and forecastService, each
 * from its own Provider. The providers are stored once at construction and queried again on every
 * injectMembers call, and create is a plain factory over the constructor.
 */
package no.renrolor.yr.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.VersionService;
import no.renrolor.yr.service.log.AnalyticsLogger;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<VersionService> versionServiceProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;
  private final Provider<ForecastService> forecastServiceProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VersionService> versionServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ForecastService> forecastServiceProvider) {
    // These null checks are Java assertions, so they take effect only when assertions are enabled
    // in the running JVM; otherwise a null provider is stored and fails at its first get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert versionServiceProvider != null;
    this.versionServiceProvider = versionServiceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    assert forecastServiceProvider != null;
    this.forecastServiceProvider = forecastServiceProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails fast, before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's three fields, following the class hierarchy;
    // each get() returns whatever the provider's scope dictates.
    supertypeInjector.injectMembers(instance);
    instance.versionService = versionServiceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
    instance.forecastService = forecastServiceProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VersionService> versionServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ForecastService> forecastServiceProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, versionServiceProvider, analyticsLoggerProvider, forecastServiceProvider);
  }
}
