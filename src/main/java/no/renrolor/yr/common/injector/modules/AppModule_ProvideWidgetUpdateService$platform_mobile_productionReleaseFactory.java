/*
 * Supplies a WidgetService by passing both the Application and a WidgetSettingDataSource into the
 * module's widget update provider method. Each dependency has its own Provider, stored at
 * construction and resolved only inside get(). The static helper then calls the module with both
 * values and throws NullPointerException if it returns null.
 */
package no.renrolor.yr.common.injector.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource;
import no.renrolor.yrcommon.repository.widget.WidgetService;

public final class AppModule_ProvideWidgetUpdateService$platform_mobile_productionReleaseFactory implements Factory<WidgetService> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Resolved after the Application in get(), since Java evaluates arguments left to right.
   */
  private final Provider<WidgetSettingDataSource> widgetSettingDataSourceProvider;

  public AppModule_ProvideWidgetUpdateService$platform_mobile_productionReleaseFactory(
      AppModule module, Provider<Application> applicationProvider,
      Provider<WidgetSettingDataSource> widgetSettingDataSourceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.widgetSettingDataSourceProvider = widgetSettingDataSourceProvider;
  }

  @Override
  public WidgetService get() {
    // Every call resolves both providers and builds afresh. A failure in either provider aborts
    // before the module is called.
    return provideWidgetUpdateService$platform_mobile_productionRelease(module, applicationProvider.get(), widgetSettingDataSourceProvider.get());
  }

  public static AppModule_ProvideWidgetUpdateService$platform_mobile_productionReleaseFactory create(
      AppModule module, Provider<Application> applicationProvider,
      Provider<WidgetSettingDataSource> widgetSettingDataSourceProvider) {
    return new AppModule_ProvideWidgetUpdateService$platform_mobile_productionReleaseFactory(module, applicationProvider, widgetSettingDataSourceProvider);
  }

  public static WidgetService provideWidgetUpdateService$platform_mobile_productionRelease(
      AppModule instance, Application application,
      WidgetSettingDataSource widgetSettingDataSource) {
    // Argument order matches the module method: Application first, then the data source.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetUpdateService$platform_mobile_productionRelease(application, widgetSettingDataSource));
  }
}
