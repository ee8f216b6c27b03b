/*
 * Sets the four injected fields of a YrWidgetProviderSmall. The constructor or create stores one
 * provider per dependency. On each injectMembers call, the first three values go to the base class
 * through AbstractAppWidgetProvider_MembersInjector, and the WidgetSmallRepository goes to the
 * subclass through injectRepository. Values are fetched at injection time, not when the injector
 * is built.
 */
package no.renrolor.yr.feature.widgets.forecast.small;

import no.renrolor.yr.widget.view.small.YrWidgetProviderSmall;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetService;
import no.renrolor.yrcommon.repository.widget.WidgetSmallRepository;

public final class YrWidgetProviderSmall_MembersInjector implements MembersInjector<YrWidgetProviderSmall> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<WidgetSmallRepository> repositoryProvider;

  public YrWidgetProviderSmall_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetSmallRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Static form of the constructor; it makes a new injector on every call.
   */
  public static MembersInjector<YrWidgetProviderSmall> create(
      Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetSmallRepository> repositoryProvider) {
    return new YrWidgetProviderSmall_MembersInjector(
        platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetProviderSmall instance) {
    // Order matters only in that base class fields are set before the subclass repository; each
    // provider is read once per injection.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(
      YrWidgetProviderSmall instance, WidgetSmallRepository repository) {
    // Direct assignment, so the field must be visible from this package; static so it can be
    // called without an injector instance.
    instance.repository = repository;
  }
}
