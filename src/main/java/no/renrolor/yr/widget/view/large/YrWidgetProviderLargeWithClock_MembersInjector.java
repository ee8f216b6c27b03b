/*
 * Fills the fields of a YrWidgetProviderLargeWithClock. Three are inherited from
 * AbstractAppWidgetProvider (platform, widget service and analytics) and are set through that
 * class's static setters; then its own WidgetClockRepository is set. Each provider is asked once
 * per injectMembers call, always in the order platform, widget service, analytics, repository.
 */
package no.renrolor.yr.widget.view.large;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.feature.widgets.AbstractAppWidgetProvider_MembersInjector;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetClockRepository;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class YrWidgetProviderLargeWithClock_MembersInjector implements MembersInjector<YrWidgetProviderLargeWithClock> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies the clock-specific repository; the other three providers feed fields of the base
   * class.
   */
  private final Provider<WidgetClockRepository> repositoryProvider;

  public YrWidgetProviderLargeWithClock_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetClockRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<YrWidgetProviderLargeWithClock> create(
      Provider<PlatformService> platformProvider, Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<WidgetClockRepository> repositoryProvider) {
    return new YrWidgetProviderLargeWithClock_MembersInjector(platformProvider, widgetServiceProvider, analyticsServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(YrWidgetProviderLargeWithClock instance) {
    // Inherited fields are set through AbstractAppWidgetProvider_MembersInjector, so the base
    // class's field assignments are reused here instead of repeated.
    AbstractAppWidgetProvider_MembersInjector.injectPlatform(instance, platformProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectWidgetService(instance, widgetServiceProvider.get());
    AbstractAppWidgetProvider_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    // The subclass's own field is set last, after every base-class field has been assigned.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the field directly, so repository must be visible from this package. Passing a
   * repository here bypasses the provider entirely.
   */
  public static void injectRepository(YrWidgetProviderLargeWithClock instance,
      WidgetClockRepository repository) {
    instance.repository = repository;
  }
}
