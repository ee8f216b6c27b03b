/*
 * Fills the dependency fields of a MainFragment for Dagger. The constructor or the static create
 * method captures eight Providers, one per field. injectMembers then asks each Provider for a
 * value and hands it to the matching static inject method, which writes it straight into a field
 * of the fragment. The static inject methods can also be called alone to set one field without any
 * Provider. The injector holds nothing but the Providers, so one injector can fill any number of
 * fragments.
 */
package no.renrolor.yr.weatherdetail.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.view.SnackBarUtil;
import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yr.weatherdetail.WeatherDetailRouter;
import no.renrolor.yrcommon.datasource.currentlocation.CurrentLocationDataSource;
import no.renrolor.yrcommon.platforminterface.NavigationService;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.widget.WidgetService;

/**
 * Follows the MembersInjector contract: the fragment is constructed elsewhere, and this class only
 * sets its fields afterwards.
 */
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  /**
   * Each Provider is final and is read only inside injectMembers. Nothing here caches what get
   * returns, so whether fragments share a router or each get their own depends on how the Provider
   * is bound.
   */
  private final Provider<WeatherDetailRouter> routerProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<SnackBarUtil> snackBarUtilProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<WidgetService> widgetServiceProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<CurrentLocationDataSource> currentLocationDataSourceProvider;

  /**
   * The parameter order is the same here, in create and in the field list. All eight types differ,
   * so a mismatched order fails to compile instead of crossing wires.
   */
  public MainFragment_MembersInjector(Provider<WeatherDetailRouter> routerProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<SnackBarUtil> snackBarUtilProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<CurrentLocationDataSource> currentLocationDataSourceProvider) {
    this.routerProvider = routerProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.snackBarUtilProvider = snackBarUtilProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.widgetServiceProvider = widgetServiceProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.currentLocationDataSourceProvider = currentLocationDataSourceProvider;
  }

  /**
   * Does the same as calling the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<MainFragment> create(
      Provider<WeatherDetailRouter> routerProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<SnackBarUtil> snackBarUtilProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<WidgetService> widgetServiceProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<CurrentLocationDataSource> currentLocationDataSourceProvider) {
    return new MainFragment_MembersInjector(routerProvider, platformServiceProvider, snackBarUtilProvider, analyticsServiceProvider, featureFlagProvider, widgetServiceProvider, navigationServiceProvider, currentLocationDataSourceProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectPlatformService(instance, platformServiceProvider.get());
    injectSnackBarUtil(instance, snackBarUtilProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectWidgetService(instance, widgetServiceProvider.get());
    injectNavigationService(instance, navigationServiceProvider.get());
    injectCurrentLocationDataSource(instance, currentLocationDataSourceProvider.get());
  }

  /**
   * A plain field write with no null check: passing null stores null. The assignment compiles only
   * because the field is not private and MainFragment is in the same package.
   */
  public static void injectRouter(MainFragment instance, WeatherDetailRouter router) {
    instance.router = router;
  }

  public static void injectPlatformService(MainFragment instance,
      PlatformService platformService) {
    instance.platformService = platformService;
  }

  public static void injectSnackBarUtil(MainFragment instance, SnackBarUtil snackBarUtil) {
    instance.snackBarUtil = snackBarUtil;
  }

  public static void injectAnalyticsService(MainFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectFeatureFlag(MainFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  public static void injectWidgetService(MainFragment instance, WidgetService widgetService) {
    instance.widgetService = widgetService;
  }

  public static void injectNavigationService(MainFragment instance,
      NavigationService navigationService) {
    instance.navigationService = navigationService;
  }

  public static void injectCurrentLocationDataSource(MainFragment instance,
      CurrentLocationDataSource currentLocationDataSource) {
    instance.currentLocationDataSource = currentLocationDataSource;
  }
}
