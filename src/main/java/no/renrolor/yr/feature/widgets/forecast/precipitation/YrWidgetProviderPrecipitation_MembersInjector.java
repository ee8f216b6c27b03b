/*
 * Fills the fields of a YrWidgetProviderPrecipitation from four providers. injectMembers asks
 * every provider for a value at injection time. It sends the platform, widget service and
 * analytics values through the AbstractAppWidgetProvider_MembersInjector setters for the base
 * class fields, and sets the precipitation repository through injectRepository. Providers are held
 * rather than values, so each injection gets whatever its binding yields at that moment, whether
 * shared or new.
 */
package no.renrolor.yr.feature.widgets.forecast.precipitation;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetPrecipitationRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class YrWidgetProviderPrecipitation_MembersInjector implements MembersInjector<YrWidgetProviderPrecipitation> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WidgetPrecipitationRepository> repositoryProvider;

  public YrWidgetProviderPrecipitation_MembersInjector(
      Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetPrecipitationRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Does the same as the constructor, but returns the object typed as MembersInjector.
   */
  public static MembersInjector<YrWidgetProviderPrecipitation> create(
      Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetPrecipitationRepository> repositoryProvider) {
    return new YrWidgetProviderPrecipitation_MembersInjector(
        platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetProviderPrecipitation instance) {
    // Base class fields are set first and the subclass field last, with one get per provider on
    // each call.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      YrWidgetProviderPrecipitation instance, WidgetPrecipitationRepository repository) {
    // This is a plain field write, so repository cannot be private. Because the method is static,
    // a caller that already holds a repository can use it without an injector.
    instance.repository = repository;
  }
}
