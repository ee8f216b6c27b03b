/*
 * Fills the navigationService and widgetService fields of an existing WidgetConfigurationActivity
 * by implementing Dagger's MembersInjector. The two providers are fixed at construction, and
 * injectMembers pulls one value from each and hands it to the static setters. Those setters are
 * public, so other code can set a single field directly. The fields are assigned after the
 * activity exists rather than passed to its constructor, so they are empty until injection has
 * run.
 */
package no.renrolor.yr.feature.widgets.configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.NavigationService;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class WidgetConfigurationActivity_MembersInjector implements MembersInjector<WidgetConfigurationActivity> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  public WidgetConfigurationActivity_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<WidgetService> widgetServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.widgetServiceProvider = widgetServiceProvider;
  }

  public static MembersInjector<WidgetConfigurationActivity> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<WidgetService> widgetServiceProvider) {
    return new WidgetConfigurationActivity_MembersInjector(navigationServiceProvider, widgetServiceProvider);
  }

  @Override
  public void injectMembers(WidgetConfigurationActivity instance) {
    // Each call asks the providers again, so whether the activity gets a shared or a fresh
    // instance depends on each provider's own scope.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectWidgetService(instance, widgetServiceProvider.get());
  }

  public static void injectNavigationService(WidgetConfigurationActivity instance,
      NavigationService navigationService) {
    // Writes the field directly, so the field must be non-private and visible from this package.
    instance.navigationService = navigationService;
  }

  public static void injectWidgetService(WidgetConfigurationActivity instance,
      WidgetService widgetService) {
    instance.widgetService = widgetService;
  }
}
