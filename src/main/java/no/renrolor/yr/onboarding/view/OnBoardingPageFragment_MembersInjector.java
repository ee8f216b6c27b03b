/*
 * Fills the four injected fields of an already constructed OnBoardingPageFragment. injectMembers
 * draws one value from each stored provider and hands it to a static setter that writes the
 * fragment's field directly. Fields are set in a fixed order: router, analytics service, platform
 * service, then settings. Each static setter can also be called on its own to set a single field,
 * for instance from a test.
 */
package no.renrolor.yr.onboarding.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.onboarding.OnBoardingRouter;
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.platforminterface.PlatformService;

public final class OnBoardingPageFragment_MembersInjector implements MembersInjector<OnBoardingPageFragment> {
  private final Provider<OnBoardingRouter> routerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider;

  /**
   * Providers are kept instead of values, so each injectMembers call asks them again. A provider
   * may return a fresh or a shared object depending on its binding. No null check happens here, so
   * a null provider fails only when injectMembers first calls it.
   */
  public OnBoardingPageFragment_MembersInjector(Provider<OnBoardingRouter> routerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider) {
    this.routerProvider = routerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.settingsToOldArchitectureProvider = settingsToOldArchitectureProvider;
  }

  public static MembersInjector<OnBoardingPageFragment> create(
      Provider<OnBoardingRouter> routerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<SettingsToOldArchitecture> settingsToOldArchitectureProvider) {
    return new OnBoardingPageFragment_MembersInjector(routerProvider, analyticsServiceProvider, platformServiceProvider, settingsToOldArchitectureProvider);
  }

  @Override
  public void injectMembers(OnBoardingPageFragment instance) {
    // If a provider throws, injection stops at that point: fields already written keep their new
    // values and the later ones stay untouched.
    injectRouter(instance, routerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectPlatformService(instance, platformServiceProvider.get());
    injectSettingsToOldArchitecture(instance, settingsToOldArchitectureProvider.get());
  }

  /**
   * A plain field assignment, so the fragment's router field must be reachable from this package;
   * a null argument is stored as is.
   */
  public static void injectRouter(OnBoardingPageFragment instance, OnBoardingRouter router) {
    instance.router = router;
  }

  public static void injectAnalyticsService(OnBoardingPageFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectPlatformService(OnBoardingPageFragment instance,
      PlatformService platformService) {
    instance.platformService = platformService;
  }

  public static void injectSettingsToOldArchitecture(OnBoardingPageFragment instance,
      SettingsToOldArchitecture settingsToOldArchitecture) {
    instance.settingsToOldArchitecture = settingsToOldArchitecture;
  }
}
