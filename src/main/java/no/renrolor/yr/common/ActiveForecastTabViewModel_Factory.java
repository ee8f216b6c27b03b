/*
 * Builds ActiveForecastTabViewModel instances for Dagger. The factory holds a provider of
 * ActiveTabClickDataSource, and on each get it takes a data source from that provider and passes
 * it to the view model's constructor.
 */
package no.renrolor.yr.common;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource;

public final class ActiveForecastTabViewModel_Factory implements Factory<ActiveForecastTabViewModel> {
  private final Provider<ActiveTabClickDataSource> activeTabClickDataSourceProvider;

  public ActiveForecastTabViewModel_Factory(
      Provider<ActiveTabClickDataSource> activeTabClickDataSourceProvider) {
    this.activeTabClickDataSourceProvider = activeTabClickDataSourceProvider;
  }

  @Override
  public ActiveForecastTabViewModel get() {
    // A new view model is built on every call. Whether the data source is shared between view
    // models depends on how its provider is bound.
    return newInstance(activeTabClickDataSourceProvider.get());
  }

  public static ActiveForecastTabViewModel_Factory create(
      Provider<ActiveTabClickDataSource> activeTabClickDataSourceProvider) {
    return new ActiveForecastTabViewModel_Factory(activeTabClickDataSourceProvider);
  }

  public static ActiveForecastTabViewModel newInstance(
      ActiveTabClickDataSource activeTabClickDataSource) {
    return new ActiveForecastTabViewModel(activeTabClickDataSource);
  }
}
