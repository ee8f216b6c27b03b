/*
 * Fills the four injected fields of a BaseMainActivity from Dagger providers. Each injectMembers
 * call pulls one value from each provider. It first stores analytics and platform service through
 * BaseActivity_MembersInjector, then the two fields this class owns. The static inject helpers are
 * public so that injectors for subclasses in this package can reuse them instead of repeating the
 * assignments.
 */
package no.renrolor.yr.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.BaseActivity_MembersInjector;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class BaseMainActivity_MembersInjector implements MembersInjector<BaseMainActivity> {
  private final Provider<AnalyticsService> analyticsProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  public BaseMainActivity_MembersInjector(Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider) {
    this.analyticsProvider = analyticsProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.geoLocationUtilProvider = geoLocationUtilProvider;
  }

  public static MembersInjector<BaseMainActivity> create(
      Provider<AnalyticsService> analyticsProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider) {
    return new BaseMainActivity_MembersInjector(analyticsProvider, platformServiceProvider, historyServiceProvider, geoLocationUtilProvider);
  }

  @Override
  public void injectMembers(BaseMainActivity instance) {
    // Base-class fields come first, so analytics and platform service are already on the instance
    // by the time this class's own fields are set.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseActivity_MembersInjector.injectPlatformService(instance, platformServiceProvider.get());
    injectHistoryService(instance, historyServiceProvider.get());
    injectGeoLocationUtil(instance, geoLocationUtilProvider.get());
  }

  /**
   * Writes the field directly, so historyService in BaseMainActivity must stay visible to this
   * package; making it private breaks this assignment.
   */
  public static void injectHistoryService(BaseMainActivity instance, HistoryService historyService) {
    instance.historyService = historyService;
  }

  public static void injectGeoLocationUtil(BaseMainActivity instance,
      GeoLocationUtil geoLocationUtil) {
    instance.geoLocationUtil = geoLocationUtil;
  }
}
