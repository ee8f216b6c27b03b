/*
 * Injects five service dependencies into a WidgetService instance through Dagger's MembersInjector
 * interface. Each Provider is held from construction. injectMembers first runs the Service
 * supertype injector, then assigns one get() result to each field. Those fields must therefore be
 * reachable from this package.
 */
package no.renrolor.yr.view.widget;

import android.app.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.location.GeoCodingService;
import no.renrolor.yr.service.location.PositionService;
import no.renrolor.yr.service.log.AnalyticsLogger;

public final class WidgetService_MembersInjector implements MembersInjector<WidgetService> {
  /**
   * Called before the field assignments, so the superclass members are injected first.
   */
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<ForecastService> forecastServiceProvider;
  private final Provider<NowcastService> nowcastServiceProvider;
  private final Provider<PositionService> positionServiceProvider;
  private final Provider<GeoCodingService> geoCodingServiceProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public WidgetService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<NowcastService> nowcastServiceProvider,
      Provider<PositionService> positionServiceProvider,
      Provider<GeoCodingService> geoCodingServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // These asserts run only when the JVM has assertions enabled; with them off, a null argument
    // is stored as it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert forecastServiceProvider != null;
    this.forecastServiceProvider = forecastServiceProvider;
    assert nowcastServiceProvider != null;
    this.nowcastServiceProvider = nowcastServiceProvider;
    assert positionServiceProvider != null;
    this.positionServiceProvider = positionServiceProvider;
    assert geoCodingServiceProvider != null;
    this.geoCodingServiceProvider = geoCodingServiceProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(WidgetService instance) {
    // A null instance is rejected with an explicit NullPointerException before any injector or
    // provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get() is called once per injection, so whether instances are shared between services
    // depends on how each Provider is bound.
    instance.forecastService = forecastServiceProvider.get();
    instance.nowcastService = nowcastServiceProvider.get();
    instance.positionService = positionServiceProvider.get();
    instance.geoCodingService = geoCodingServiceProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, returning the object as the MembersInjector
   * interface.
   */
  public static MembersInjector<WidgetService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<ForecastService> forecastServiceProvider,
      Provider<NowcastService> nowcastServiceProvider,
      Provider<PositionService> positionServiceProvider,
      Provider<GeoCodingService> geoCodingServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new WidgetService_MembersInjector(
        supertypeInjector,
        forecastServiceProvider,
        nowcastServiceProvider,
        positionServiceProvider,
        geoCodingServiceProvider,
        analyticsLoggerProvider);
  }
}
