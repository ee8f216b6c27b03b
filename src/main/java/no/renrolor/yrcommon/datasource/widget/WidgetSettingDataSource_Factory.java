/*
 * Dagger factory that builds a WidgetSettingDataSource from four injected dependencies. It keeps
 * one Provider for each and resolves all of them whenever get() is called. The static create and
 * newInstance methods let generated components build either the factory or the data source without
 * calling constructors directly.
 */
package no.renrolor.yrcommon.datasource.widget;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.cache.HistoryDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class WidgetSettingDataSource_Factory implements Factory<WidgetSettingDataSource> {
  private final Provider<WidgetSettingDao> widgetSettingDaoProvider;

  private final Provider<HistoryDao> historyDaoProvider;

  private final Provider<WidgetSettingPollenTypeDao> pollenTypeDaoProvider;

  private final Provider<WidgetSettingsMigration> widgetSettingsMigrationProvider;

  public WidgetSettingDataSource_Factory(Provider<WidgetSettingDao> widgetSettingDaoProvider,
      Provider<HistoryDao> historyDaoProvider,
      Provider<WidgetSettingPollenTypeDao> pollenTypeDaoProvider,
      Provider<WidgetSettingsMigration> widgetSettingsMigrationProvider) {
    this.widgetSettingDaoProvider = widgetSettingDaoProvider;
    this.historyDaoProvider = historyDaoProvider;
    this.pollenTypeDaoProvider = pollenTypeDaoProvider;
    this.widgetSettingsMigrationProvider = widgetSettingsMigrationProvider;
  }

  @Override
  public WidgetSettingDataSource get() {
    // Every call asks each provider again and builds a new data source; whether the dependencies
    // are shared depends on how each provider is scoped.
    return newInstance(widgetSettingDaoProvider.get(), historyDaoProvider.get(), pollenTypeDaoProvider.get(), widgetSettingsMigrationProvider.get());
  }

  public static WidgetSettingDataSource_Factory create(
      Provider<WidgetSettingDao> widgetSettingDaoProvider,
      Provider<HistoryDao> historyDaoProvider,
      Provider<WidgetSettingPollenTypeDao> pollenTypeDaoProvider,
      Provider<WidgetSettingsMigration> widgetSettingsMigrationProvider) {
    return new WidgetSettingDataSource_Factory(widgetSettingDaoProvider, historyDaoProvider, pollenTypeDaoProvider, widgetSettingsMigrationProvider);
  }

  // Takes already-resolved instances, so a caller can build the data source with chosen
  // dependencies and no providers.
  public static WidgetSettingDataSource newInstance(WidgetSettingDao widgetSettingDao,
      HistoryDao historyDao, WidgetSettingPollenTypeDao pollenTypeDao,
      WidgetSettingsMigration widgetSettingsMigration) {
    return new WidgetSettingDataSource(widgetSettingDao, historyDao, pollenTypeDao, widgetSettingsMigration);
  }
}
