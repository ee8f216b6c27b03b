/*
 * Fills a pollen widget provider's fields from four providers. The three fields declared on
 * AbstractAppWidgetProvider are set through that class's static injectors, then the repository
 * field specific to this provider is assigned directly. The constructor and create() only store
 * the providers, and values are fetched from them on each injectMembers call.
 */
package no.renrolor.yr.feature.widgets.forecast.pollen;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetPollenRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class YrWidgetProviderPollen_MembersInjector implements MembersInjector<YrWidgetProviderPollen> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WidgetPollenRepository> repositoryProvider;

  public YrWidgetProviderPollen_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetPollenRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<YrWidgetProviderPollen> create(
      Provider<PlatformService> platformProvider, Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetPollenRepository> repositoryProvider) {
    return new YrWidgetProviderPollen_MembersInjector(platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetProviderPollen instance) {
    // Base-class fields are set first, in the order platform, widget service, analytics, then the
    // repository; each provider is queried at this moment, so their scoping decides whether
    // instances are shared.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so repository in YrWidgetProviderPollen must be visible from this
   * package; being static, it can set any repository without a MembersInjector instance.
   */
  public static void injectRepository(YrWidgetProviderPollen instance,
      WidgetPollenRepository repository) {
    instance.repository = repository;
  }
}
