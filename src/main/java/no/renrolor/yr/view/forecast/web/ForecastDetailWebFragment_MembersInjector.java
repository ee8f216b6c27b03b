/*
 * Injects a ForecastDetailWebFragment by first running the BaseFragment injector, so the
 * superclass fields are set, and then assigning mapService and analyticsLogger from their
 * providers. create is the static factory for the three collaborators.
 */
package no.renrolor.yr.view.forecast.web;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.MapService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.BaseFragment;

public final class ForecastDetailWebFragment_MembersInjector implements MembersInjector<ForecastDetailWebFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MapService> mapServiceProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ForecastDetailWebFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<MapService> mapServiceProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {  
    // These checks run only when Java assertions are enabled, so a null argument may otherwise be
    // stored unnoticed.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mapServiceProvider != null;
    this.mapServiceProvider = mapServiceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(ForecastDetailWebFragment instance) {  
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether fragments share one instance depends on the
    // provider.
    instance.mapService = mapServiceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  public static MembersInjector<ForecastDetailWebFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<MapService> mapServiceProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {  
    return new ForecastDetailWebFragment_MembersInjector(
        supertypeInjector, mapServiceProvider, analyticsLoggerProvider);
  }
}
