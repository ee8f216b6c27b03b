/*
 * Sets a WarningsNotificationActivity's navigationService field from a Dagger provider. create or
 * the constructor stores the provider. injectMembers asks it for a value and passes it to the
 * static injectNavigationService, which assigns the field directly.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class WarningsNotificationActivity_MembersInjector implements MembersInjector<WarningsNotificationActivity> {
  private final Provider<NavigationService> navigationServiceProvider;

  public WarningsNotificationActivity_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<WarningsNotificationActivity> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new WarningsNotificationActivity_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(WarningsNotificationActivity instance) {
    // The provider is queried on each injection, so each activity instance gets whatever the
    // provider's scope yields at that moment.
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  public static void injectNavigationService(WarningsNotificationActivity instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
