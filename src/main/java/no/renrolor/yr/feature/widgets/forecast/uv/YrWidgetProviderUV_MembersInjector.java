/*
 * Injects a YrWidgetProviderUV from four stored providers. injectMembers pulls one value from each
 * provider. It hands the platform, widget service and analytics values to the shared
 * AbstractAppWidgetProvider_MembersInjector setters and writes the WidgetUVRepository through
 * injectRepository. Each call asks the providers again, so the binding decides whether the values
 * are reused.
 */
package no.renrolor.yr.feature.widgets.forecast.uv;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetService;
import no.renrolor.yrcommon.repository.widget.WidgetUVRepository;

public final class YrWidgetProviderUV_MembersInjector implements MembersInjector<YrWidgetProviderUV> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WidgetUVRepository> repositoryProvider;

  public YrWidgetProviderUV_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetUVRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same effect as the constructor, returned as MembersInjector.
   */
  public static MembersInjector<YrWidgetProviderUV> create(
      Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetUVRepository> repositoryProvider) {
    return new YrWidgetProviderUV_MembersInjector(
        platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetProviderUV instance) {
    // The three base class setters run before the UV repository is set.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      YrWidgetProviderUV instance, WidgetUVRepository repository) {
    // Field write from this package, so repository must not be private.
    instance.repository = repository;
  }
}
