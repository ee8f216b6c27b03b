/*
 * Fills the platform, setting and genericNotification fields of a YrMessagingService instance from
 * three Dagger providers. The constructor or create stores the providers. injectMembers then takes
 * one value from each provider, always in the order platform, setting, genericNotification, and
 * passes each to a static setter. The static setters write the fields directly, so those fields
 * must be visible from this package. Code that already holds the values can call the setters
 * without any providers.
 */
package no.renrolor.yr.feature.pushmessage.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yr.feature.pushmessage.notificiations.GenericNotification;
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class YrMessagingService_MembersInjector implements MembersInjector<YrMessagingService> {
  private final Provider<PlatformService> platformProvider;

  private final Provider<SettingsToOldArchitecture> settingProvider;

  private final Provider<GenericNotification> genericNotificationProvider;

  public YrMessagingService_MembersInjector(Provider<PlatformService> platformProvider,
      Provider<SettingsToOldArchitecture> settingProvider,
      Provider<GenericNotification> genericNotificationProvider) {
    this.platformProvider = platformProvider;
    this.settingProvider = settingProvider;
    this.genericNotificationProvider = genericNotificationProvider;
  }

  public static MembersInjector<YrMessagingService> create(
      Provider<PlatformService> platformProvider,
      Provider<SettingsToOldArchitecture> settingProvider,
      Provider<GenericNotification> genericNotificationProvider) {
    return new YrMessagingService_MembersInjector(platformProvider, settingProvider, genericNotificationProvider);
  }

  @Override
  public void injectMembers(YrMessagingService instance) {
    injectPlatform(instance, platformProvider.get());
    injectSetting(instance, settingProvider.get());
    injectGenericNotification(instance, genericNotificationProvider.get());
  }

  /**
   * Overwrites any earlier value, and does not check platform for null.
   */
  public static void injectPlatform(YrMessagingService instance, PlatformService platform) {
    instance.platform = platform;
  }

  public static void injectSetting(YrMessagingService instance, SettingsToOldArchitecture setting) {
    instance.setting = setting;
  }

  public static void injectGenericNotification(YrMessagingService instance,
      GenericNotification genericNotification) {
    instance.genericNotification = genericNotification;
  }
}
