/*
 * Builds MainViewModel instances for Dagger from seven providers, one per constructor argument.
 * The constructor and create only store the providers, and nothing is resolved until get. get
 * pulls one value from each provider and passes them to newInstance, which calls the MainViewModel
 * constructor. newInstance can also be called directly with ready-made dependencies.
 */
package no.renrolor.yr;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.yr.common.service.shortcut.ShortcutService;
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource;
import no.renrolor.yrcommon.platforminterface.PlatformService;
import no.renrolor.yrcommon.repository.cleanNonExistingLocations.CleanNullPointerRepository;
import no.renrolor.yrcommon.repository.location.FirstLocationRepository;
import no.renrolor.yrcommon.repository.refresh.RefreshRepository;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each field keeps one provider for the matching MainViewModel constructor parameter; none is
   * null-checked.
   */
  private final Provider<FirstLocationRepository> firstLocationRepositoryProvider;

  private final Provider<RefreshRepository> refreshRepositoryProvider;

  private final Provider<SettingsDataSource> settingsDataSourceProvider;

  private final Provider<ShortcutService> shortcutServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<CleanNullPointerRepository> cleanNullPointerRepositoryProvider;

  public MainViewModel_Factory(Provider<FirstLocationRepository> firstLocationRepositoryProvider,
      Provider<RefreshRepository> refreshRepositoryProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<CleanNullPointerRepository> cleanNullPointerRepositoryProvider) {
    // Providers are stored without being called, so building the factory resolves no dependencies.
    this.firstLocationRepositoryProvider = firstLocationRepositoryProvider;
    this.refreshRepositoryProvider = refreshRepositoryProvider;
    this.settingsDataSourceProvider = settingsDataSourceProvider;
    this.shortcutServiceProvider = shortcutServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.platformServiceProvider = platformServiceProvider;
    this.cleanNullPointerRepositoryProvider = cleanNullPointerRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Each get fetches all seven providers in constructor order and returns a new MainViewModel. A
    // provider that throws aborts the call before construction, and whether dependencies are
    // shared across calls depends on each provider.
    return newInstance(firstLocationRepositoryProvider.get(), refreshRepositoryProvider.get(), settingsDataSourceProvider.get(), shortcutServiceProvider.get(), analyticsServiceProvider.get(), platformServiceProvider.get(), cleanNullPointerRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<FirstLocationRepository> firstLocationRepositoryProvider,
      Provider<RefreshRepository> refreshRepositoryProvider,
      Provider<SettingsDataSource> settingsDataSourceProvider,
      Provider<ShortcutService> shortcutServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PlatformService> platformServiceProvider,
      Provider<CleanNullPointerRepository> cleanNullPointerRepositoryProvider) {
    // Same as calling the constructor with the providers in the same order.
    return new MainViewModel_Factory(firstLocationRepositoryProvider, refreshRepositoryProvider, settingsDataSourceProvider, shortcutServiceProvider, analyticsServiceProvider, platformServiceProvider, cleanNullPointerRepositoryProvider);
  }

  public static MainViewModel newInstance(FirstLocationRepository firstLocationRepository,
      RefreshRepository refreshRepository, SettingsDataSource settingsDataSource,
      ShortcutService shortcutService, AnalyticsService analyticsService,
      PlatformService platformService, CleanNullPointerRepository cleanNullPointerRepository) {
    // No null check is made here; each argument goes straight to the MainViewModel constructor.
    return new MainViewModel(firstLocationRepository, refreshRepository, settingsDataSource, shortcutService, analyticsService, platformService, cleanNullPointerRepository);
  }
}
