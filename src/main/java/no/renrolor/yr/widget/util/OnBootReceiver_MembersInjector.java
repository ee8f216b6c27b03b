/*
 * Fills the settings and widgetService fields of an OnBootReceiver from two providers. Each
 * injectMembers call asks each provider once, settings first and then the widget service, and
 * hands the values to static setters that assign the fields directly.
 */
package no.renrolor.yr.widget.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class OnBootReceiver_MembersInjector implements MembersInjector<OnBootReceiver> {
  private final Provider<SettingsToOldArchitecture> settingsProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  public OnBootReceiver_MembersInjector(Provider<SettingsToOldArchitecture> settingsProvider,
      Provider<WidgetService> widgetServiceProvider) {
    this.settingsProvider = settingsProvider;
    this.widgetServiceProvider = widgetServiceProvider;
  }

  public static MembersInjector<OnBootReceiver> create(
      Provider<SettingsToOldArchitecture> settingsProvider,
      Provider<WidgetService> widgetServiceProvider) {
    return new OnBootReceiver_MembersInjector(settingsProvider, widgetServiceProvider);
  }

  @Override
  public void injectMembers(OnBootReceiver instance) {
    // Both get() calls happen at injection time, so the provider decides whether receivers share
    // one instance or each gets its own.
    injectSettings(instance, settingsProvider.get());
    injectWidgetService(instance, widgetServiceProvider.get());
  }

  /**
   * These static setters let a caller assign a single field without building the whole injector.
   */
  public static void injectSettings(OnBootReceiver instance,
      SettingsToOldArchitecture settings) {
    instance.settings = settings;
  }

  public static void injectWidgetService(OnBootReceiver instance, WidgetService widgetService) {
    instance.widgetService = widgetService;
  }
}
