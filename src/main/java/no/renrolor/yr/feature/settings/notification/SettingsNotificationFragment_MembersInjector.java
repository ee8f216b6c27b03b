/*
 * Implements Dagger's MembersInjector for SettingsNotificationFragment. It holds Providers for
 * NavigationService and PlatformService, and injectMembers resolves each of them and assigns the
 * result to the fragment field of the same name. The static inject methods each perform one
 * assignment and can be used alone when the value is already known.
 */
package no.renrolor.yr.feature.settings.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.NavigationService;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class SettingsNotificationFragment_MembersInjector implements MembersInjector<SettingsNotificationFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<PlatformService> platformServiceProvider;

  public SettingsNotificationFragment_MembersInjector(
      Provider<NavigationService> navigationServiceProvider,
      Provider<PlatformService> platformServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.platformServiceProvider = platformServiceProvider;
  }

  public static MembersInjector<SettingsNotificationFragment> create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<PlatformService> platformServiceProvider) {
    return new SettingsNotificationFragment_MembersInjector(navigationServiceProvider, platformServiceProvider);
  }

  @Override
  public void injectMembers(SettingsNotificationFragment instance) {
    // Navigation is assigned before platform; each value is resolved separately, so a failure in
    // the second get() leaves the first field already set.
    injectNavigationService(instance, navigationServiceProvider.get());
    injectPlatformService(instance, platformServiceProvider.get());
  }

  public static void injectNavigationService(SettingsNotificationFragment instance,
      NavigationService navigationService) {
    // Direct assignment with no null check requires the field to be non-private and reachable from
    // this package.
    instance.navigationService = navigationService;
  }

  public static void injectPlatformService(SettingsNotificationFragment instance,
      PlatformService platformService) {
    instance.platformService = platformService;
  }
}
