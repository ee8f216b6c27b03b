/*
 * Fills the injected fields of a MainListAndWeatherDetailActivity across its class chain. Each
 * injectMembers call asks every provider for a value once and writes the values in a fixed order.
 * The two BaseActivity fields come first, then the two BaseMainActivity fields through that
 * class's public static helpers, then the activity's own analyticsService. The activity therefore
 * receives two AnalyticsService references from two providers of the same type, one per declaring
 * class.
 */
package no.renrolor.yr.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class MainListAndWeatherDetailActivity_MembersInjector implements MembersInjector<MainListAndWeatherDetailActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MainListAndWeatherDetailActivity_MembersInjector(
      Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.geoLocationUtilProvider = geoLocationUtilProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Static entry point that only forwards to the constructor. The five providers must be passed in
   * the same order, since the two AnalyticsService parameters share a type and a swap would not be
   * caught at compile time.
   */
  public static MembersInjector<MainListAndWeatherDetailActivity> create(
      Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MainListAndWeatherDetailActivity_MembersInjector(analyticsProvider, platformServiceProvider, historyServiceProvider, geoLocationUtilProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(MainListAndWeatherDetailActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectPlatformService(instance, platformServiceProvider.get());
    BaseMainActivity_MembersInjector.injectHistoryService(instance, historyServiceProvider.get());
    BaseMainActivity_MembersInjector.injectGeoLocationUtil(instance, geoLocationUtilProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Assigns directly, so analyticsService on the activity must not be private.
   */
  public static void injectAnalyticsService(MainListAndWeatherDetailActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
