/*
 * Builds VisualizationDetailViewModel objects for Dagger from seven dependencies, each held as a
 * Provider. The constructor and create only store the providers, and no dependency is resolved
 * until get runs. get then asks each provider in turn and passes the results to newInstance.
 * newInstance can also be called directly with ready-made dependencies, bypassing the providers
 * entirely.
 */
package no.renrolor.yr.weatherdetail.visualization;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDataFactory;
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource;
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource;
import no.renrolor.yrcommon.repository.forecast.common.OldLocationForecastRepository;
import no.renrolor.yrcommon.repository.visualization.VisualizationRepository;

public final class VisualizationDetailViewModel_Factory implements Factory<VisualizationDetailViewModel> {
  /**
   * Providers are kept rather than resolved values, so each get call receives whatever instance
   * the provider yields at that moment, shared or fresh.
   */
  private final Provider<SelectedLocationDataSource> selectedLocationDataSourceProvider;

  private final Provider<VisualizationDataFactory> visualizationDataFactoryProvider;

  private final Provider<SkyUtil> skyUtilProvider;

  private final Provider<VisualizationSizes> vSizeProvider;

  private final Provider<OldLocationForecastRepository> oldLocationForecastRepositoryProvider;

  private final Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider;

  private final Provider<VisualizationRepository> visualizationRepositoryProvider;

  public VisualizationDetailViewModel_Factory(
      Provider<SelectedLocationDataSource> selectedLocationDataSourceProvider,
      Provider<VisualizationDataFactory> visualizationDataFactoryProvider,
      Provider<SkyUtil> skyUtilProvider, Provider<VisualizationSizes> vSizeProvider,
      Provider<OldLocationForecastRepository> oldLocationForecastRepositoryProvider,
      Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider) {
    // Only stores references; no provider is called during construction, so building this factory
    // never touches a dependency.
    this.selectedLocationDataSourceProvider = selectedLocationDataSourceProvider;
    this.visualizationDataFactoryProvider = visualizationDataFactoryProvider;
    this.skyUtilProvider = skyUtilProvider;
    this.vSizeProvider = vSizeProvider;
    this.oldLocationForecastRepositoryProvider = oldLocationForecastRepositoryProvider;
    this.refreshForecastDataSourceProvider = refreshForecastDataSourceProvider;
    this.visualizationRepositoryProvider = visualizationRepositoryProvider;
  }

  @Override
  public VisualizationDetailViewModel get() {
    // Providers are read left to right, in the same order as the ViewModel constructor parameters;
    // a provider that throws stops the call before the ViewModel is built.
    return newInstance(selectedLocationDataSourceProvider.get(), visualizationDataFactoryProvider.get(), skyUtilProvider.get(), vSizeProvider.get(), oldLocationForecastRepositoryProvider.get(), refreshForecastDataSourceProvider.get(), visualizationRepositoryProvider.get());
  }

  /**
   * Unlike the factories for types that take no arguments, this returns a new factory object on
   * every call, because it must hold these seven providers.
   */
  public static VisualizationDetailViewModel_Factory create(
      Provider<SelectedLocationDataSource> selectedLocationDataSourceProvider,
      Provider<VisualizationDataFactory> visualizationDataFactoryProvider,
      Provider<SkyUtil> skyUtilProvider, Provider<VisualizationSizes> vSizeProvider,
      Provider<OldLocationForecastRepository> oldLocationForecastRepositoryProvider,
      Provider<RefreshForecastDataSource> refreshForecastDataSourceProvider,
      Provider<VisualizationRepository> visualizationRepositoryProvider) {
    return new VisualizationDetailViewModel_Factory(selectedLocationDataSourceProvider, visualizationDataFactoryProvider, skyUtilProvider, vSizeProvider, oldLocationForecastRepositoryProvider, refreshForecastDataSourceProvider, visualizationRepositoryProvider);
  }

  /**
   * Arguments pass straight through to the constructor in the same order, with no checks or
   * transformation, so any null reaches the ViewModel unchanged.
   */
  public static VisualizationDetailViewModel newInstance(
      SelectedLocationDataSource selectedLocationDataSource,
      VisualizationDataFactory visualizationDataFactory, SkyUtil skyUtil,
      VisualizationSizes vSize, OldLocationForecastRepository oldLocationForecastRepository,
      RefreshForecastDataSource refreshForecastDataSource,
      VisualizationRepository visualizationRepository) {
    return new VisualizationDetailViewModel(selectedLocationDataSource, visualizationDataFactory, skyUtil, vSize, oldLocationForecastRepository, refreshForecastDataSource, visualizationRepository);
  }
}
