/*
 * Fills the two injected fields of ForecastDetailFragment. injectMembers rejects a null instance,
 * lets the BaseFragment injector fill the inherited members first, and then assigns
 * forecastService and analyticsLogger from their providers. create is a plain factory over the
 * constructor.
 */
package no.renrolor.yr.view.forecast.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;

public final class ForecastDetailFragment_MembersInjector implements MembersInjector<ForecastDetailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ForecastService> forecastServiceProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ForecastDetailFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // These null checks are assertions, so they take effect only when assertions are enabled in
    // the running JVM.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert forecastServiceProvider != null;
    this.forecastServiceProvider = forecastServiceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(ForecastDetailFragment instance) {
    // A null target throws before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own two fields, following the class hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.forecastService = forecastServiceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  public static MembersInjector<ForecastDetailFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ForecastDetailFragment_MembersInjector(supertypeInjector, forecastServiceProvider, analyticsLoggerProvider);
  }
}
