/*
 * Implements Dagger's MembersInjector for SettingsNotificationActivity. It fills the activity's
 * platformService field with whatever the stored Provider returns at the moment injectMembers is
 * called.
 */
package no.renrolor.yr.feature.settings.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class SettingsNotificationActivity_MembersInjector implements MembersInjector<SettingsNotificationActivity> {
  private final Provider<PlatformService> platformServiceProvider;

  public SettingsNotificationActivity_MembersInjector(
      Provider<PlatformService> platformServiceProvider) {
    this.platformServiceProvider = platformServiceProvider;
  }

  public static MembersInjector<SettingsNotificationActivity> create(
      Provider<PlatformService> platformServiceProvider) {
    return new SettingsNotificationActivity_MembersInjector(platformServiceProvider);
  }

  @Override
  public void injectMembers(SettingsNotificationActivity instance) {
    injectPlatformService(instance, platformServiceProvider.get());
  }

  public static void injectPlatformService(SettingsNotificationActivity instance,
      PlatformService platformService) {
    // The field is assigned directly, so it must be visible from this package; the value is not
    // null-checked.
    instance.platformService = platformService;
  }
}
