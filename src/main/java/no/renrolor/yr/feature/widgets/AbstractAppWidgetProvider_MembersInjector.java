/*
 * Fills three fields of an AbstractAppWidgetProvider that already exists, rather than constructing
 * one. injectMembers fetches a PlatformService, a WidgetService and an AnalyticsService from its
 * providers and writes each into the instance through a static setter. The static setters can also
 * be called one at a time with values already in hand. Because the fields are assigned directly,
 * they must be visible from this package and cannot be private.
 */
package no.renrolor.yr.feature.widgets;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class AbstractAppWidgetProvider_MembersInjector implements MembersInjector<AbstractAppWidgetProvider> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public AbstractAppWidgetProvider_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.platformProvider = platformProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<AbstractAppWidgetProvider> create(
      Provider<PlatformService> platformProvider, Provider<WidgetService> widgetServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new AbstractAppWidgetProvider_MembersInjector(platformProvider, widgetServiceProvider, analyticsServiceProvider);
  }

  /**
   * The providers are queried in this order: platform, then widget service, then analytics. Each
   * provider is asked again on every call, so whether widget providers share these objects depends
   * on the providers supplied.
   */
  @Override
  public void injectMembers(AbstractAppWidgetProvider instance) {
    injectPlatform(instance, platformProvider.get());
    injectWidgetService(instance, widgetServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Overwrites any earlier value without a check, so a null argument is stored as is.
   */
  public static void injectPlatform(AbstractAppWidgetProvider instance, PlatformService platform) {
    instance.platform = platform;
  }

  public static void injectWidgetService(AbstractAppWidgetProvider instance,
      WidgetService widgetService) {
    instance.widgetService = widgetService;
  }

  public static void injectAnalyticsService(AbstractAppWidgetProvider instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
