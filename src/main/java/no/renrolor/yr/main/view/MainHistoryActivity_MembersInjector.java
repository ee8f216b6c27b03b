/*
 * Fills every injected field of a MainHistoryActivity, including those inherited from
 * BaseMainActivity and its parent. Each injectMembers call fetches one value from each of its five
 * providers. It delegates the inherited assignments to the static helpers of
 * BaseActivity_MembersInjector and BaseMainActivity_MembersInjector, then sets the activity's own
 * analyticsService. Two providers deliver AnalyticsService: one feeds the inherited analytics
 * field and the other this class's analyticsService field, so both request the same type but are
 * kept apart.
 */
package no.renrolor.yr.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class MainHistoryActivity_MembersInjector implements MembersInjector<MainHistoryActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  /**
   * Separate from analyticsProvider though of the same type; it serves only the field declared on
   * MainHistoryActivity.
   */
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Argument order is the contract with the caller: swapping the two AnalyticsService providers
   * still compiles but wires them to the wrong fields.
   */
  public MainHistoryActivity_MembersInjector(Provider<AnalyticsService> analyticsProvider,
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

  public static MembersInjector<MainHistoryActivity> create(
      Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MainHistoryActivity_MembersInjector(analyticsProvider, platformServiceProvider, historyServiceProvider, geoLocationUtilProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(MainHistoryActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectPlatformService(instance, platformServiceProvider.get());
    BaseMainActivity_MembersInjector.injectHistoryService(instance, historyServiceProvider.get());
    BaseMainActivity_MembersInjector.injectGeoLocationUtil(instance, geoLocationUtilProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(MainHistoryActivity instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
