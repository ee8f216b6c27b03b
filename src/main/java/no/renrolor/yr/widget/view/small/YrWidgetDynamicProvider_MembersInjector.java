/*
 * Fills a YrWidgetDynamicProvider's fields from four providers. The platform, widget service and
 * analytics fields are set through AbstractAppWidgetProvider's injector, and the repository field
 * is set here. Each injectMembers call asks every provider for a value afresh, so how each
 * provider is scoped decides whether instances are shared.
 */
package no.renrolor.yr.widget.view.small;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetDynamicRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class YrWidgetDynamicProvider_MembersInjector implements MembersInjector<YrWidgetDynamicProvider> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WidgetDynamicRepository> repositoryProvider;

  public YrWidgetDynamicProvider_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetDynamicRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<YrWidgetDynamicProvider> create(
      Provider<PlatformService> platformProvider, Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetDynamicRepository> repositoryProvider) {
    return new YrWidgetDynamicProvider_MembersInjector(platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetDynamicProvider instance) {
    // Each provider.get() runs now, at injection time, not when this injector is built. A provider
    // that fails therefore only throws once a broadcast reaches onReceive and triggers injection.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must stay visible within this package. The method is
   * static, so it can set the field without an injector instance.
   */
  public static void injectRepository(YrWidgetDynamicProvider instance,
      WidgetDynamicRepository repository) {
    instance.repository = repository;
  }
}
