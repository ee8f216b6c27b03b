/*
 * Fills an air-pollution widget provider's fields from four providers. The three fields declared
 * on AbstractAppWidgetProvider are set through that class's static injectors, then the
 * provider-specific repository field is assigned directly. The constructor and create() only store
 * the providers, and values are fetched from them on each injectMembers call.
 */
package no.renrolor.yr.feature.widgets.forecast.airpollution;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetAirPollutionRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class YrWidgetProviderAirPollution_MembersInjector implements MembersInjector<YrWidgetProviderAirPollution> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WidgetAirPollutionRepository> repositoryProvider;

  public YrWidgetProviderAirPollution_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetAirPollutionRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<YrWidgetProviderAirPollution> create(
      Provider<PlatformService> platformProvider, Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetAirPollutionRepository> repositoryProvider) {
    return new YrWidgetProviderAirPollution_MembersInjector(platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetProviderAirPollution instance) {
    // Base-class fields are set first, in the order platform, widget service, analytics, then the
    // repository; each provider is asked for a value at this moment, so their scoping decides
    // whether instances are shared between widget providers.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so repository in YrWidgetProviderAirPollution must be visible from
   * this package; being static, it can set any repository without a MembersInjector instance.
   */
  public static void injectRepository(YrWidgetProviderAirPollution instance,
      WidgetAirPollutionRepository repository) {
    instance.repository = repository;
  }
}
