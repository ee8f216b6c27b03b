/*
 * Fills the settings and widgetService fields of an OnUpgradeReceiver from two providers. Each
 * injectMembers call asks each provider once, settings first and then the widget service, and
 * passes the results to static setters that assign the fields directly.
 */
package no.renrolor.yr.widget.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class OnUpgradeReceiver_MembersInjector implements MembersInjector<OnUpgradeReceiver> {
  private final Provider<SettingsToOldArchitecture> settingsProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  public OnUpgradeReceiver_MembersInjector(Provider<SettingsToOldArchitecture> settingsProvider,
      Provider<WidgetService> widgetServiceProvider) {
    this.settingsProvider = settingsProvider;
    this.widgetServiceProvider = widgetServiceProvider;
  }

  public static MembersInjector<OnUpgradeReceiver> create(
      Provider<SettingsToOldArchitecture> settingsProvider,
      Provider<WidgetService> widgetServiceProvider) {
    return new OnUpgradeReceiver_MembersInjector(settingsProvider, widgetServiceProvider);
  }

  @Override
  public void injectMembers(OnUpgradeReceiver instance) {
    // Values are fetched at injection time, so the provider decides whether receivers share an
    // instance or get a new one each time.
    injectSettings(instance, settingsProvider.get());
    injectWidgetService(instance, widgetServiceProvider.get());
  }

  public static void injectSettings(OnUpgradeReceiver instance,
      SettingsToOldArchitecture settings) {
    instance.settings = settings;
  }

  /**
   * The field is assigned directly, so it must be visible from this package. A caller may use this
   * setter alone, without the providers.
   */
  public static void injectWidgetService(OnUpgradeReceiver instance,
      WidgetService widgetService) {
    instance.widgetService = widgetService;
  }
}
