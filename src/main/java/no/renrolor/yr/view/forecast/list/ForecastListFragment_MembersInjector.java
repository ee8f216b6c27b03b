/*
 * Fills the dependency fields of a ForecastListFragment under Dagger's MembersInjector contract.
 * injectMembers first lets the BaseFragment injector fill the inherited members, then sets four
 * fields of the fragment, each from its Provider's get(). create is a static factory that builds
 * the same object as the constructor. The fields must be reachable from this package, because they
 * are assigned directly.
 */
package no.renrolor.yr.view.forecast.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;

public final class ForecastListFragment_MembersInjector
    implements MembersInjector<ForecastListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ForecastService> forecastServiceProvider;
  private final Provider<PositionService> positionServiceProvider;
  private final Provider<GeoCodingService> geoCodingServiceProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ForecastListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<PositionService> positionServiceProvider,
      Provider<GeoCodingService> geoCodingServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert forecastServiceProvider != null;
    this.forecastServiceProvider = forecastServiceProvider;
    assert positionServiceProvider != null;
    this.positionServiceProvider = positionServiceProvider;
    assert geoCodingServiceProvider != null;
    this.geoCodingServiceProvider = geoCodingServiceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(ForecastListFragment instance) {
    // The explicit check works even with assertions off, and it fails before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before the fragment's own fields.
    supertypeInjector.injectMembers(instance);
    // Providers are asked at each injection, so whether an instance is shared is up to the
    // provider.
    instance.forecastService = forecastServiceProvider.get();
    instance.positionService = positionServiceProvider.get();
    instance.geoCodingService = geoCodingServiceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<ForecastListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<PositionService> positionServiceProvider,
      Provider<GeoCodingService> geoCodingServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ForecastListFragment_MembersInjector(
        supertypeInjector,
        forecastServiceProvider,
        positionServiceProvider,
        geoCodingServiceProvider,
        analyticsLoggerProvider);
  }
}
