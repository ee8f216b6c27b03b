/*
 * Fills the fields of a YrWidgetProviderLargeWithForecast. Platform, widget service and analytics
 * are inherited from AbstractAppWidgetProvider and set through that class's static setters; then
 * its own WidgetLargeRepository is set. Each provider is asked once per injectMembers call, always
 * in the order platform, widget service, analytics, repository.
 */
package no.renrolor.yr.widget.view.large;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetLargeRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class YrWidgetProviderLargeWithForecast_MembersInjector implements MembersInjector<YrWidgetProviderLargeWithForecast> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies the forecast widget's WidgetLargeRepository; the other three providers serve fields
   * declared in the base class.
   */
  private final Provider<WidgetLargeRepository> repositoryProvider;

  public YrWidgetProviderLargeWithForecast_MembersInjector(
      Provider<PlatformService> platformProvider, Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetLargeRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<YrWidgetProviderLargeWithForecast> create(
      Provider<PlatformService> platformProvider, Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetLargeRepository> repositoryProvider) {
    return new YrWidgetProviderLargeWithForecast_MembersInjector(platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetProviderLargeWithForecast instance) {
    // Base-class fields go through AbstractAppWidgetProvider_MembersInjector, so the assignments
    // defined for AbstractAppWidgetProvider are shared instead of repeated.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    // The subclass's own repository is injected only after all inherited fields are set.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must be accessible from this package. A caller can
   * pass a repository here without going through the provider.
   */
  public static void injectRepository(YrWidgetProviderLargeWithForecast instance,
      WidgetLargeRepository repository) {
    instance.repository = repository;
  }
}
