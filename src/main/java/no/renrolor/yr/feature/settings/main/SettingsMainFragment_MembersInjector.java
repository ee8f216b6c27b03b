/*
 * Implements Dagger's MembersInjector for SettingsMainFragment. It sets the fragment's
 * navigationService field from a stored Provider each time injectMembers is called.
 */
package no.renrolor.yr.feature.settings.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.yrcommon.platforminterface.NavigationService;

public final class SettingsMainFragment_MembersInjector implements MembersInjector<SettingsMainFragment> {
  private final Provider<NavigationService> navigationServiceProvider;

  public SettingsMainFragment_MembersInjector(
      Provider<NavigationService> navigationServiceProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
  }

  public static MembersInjector<SettingsMainFragment> create(
      Provider<NavigationService> navigationServiceProvider) {
    return new SettingsMainFragment_MembersInjector(navigationServiceProvider);
  }

  @Override
  public void injectMembers(SettingsMainFragment instance) {
    // A new get() runs on every injection, so two fragments share a NavigationService only if the
    // provider returns the same object.
    injectNavigationService(instance, navigationServiceProvider.get());
  }

  public static void injectNavigationService(SettingsMainFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }
}
