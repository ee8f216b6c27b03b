/*
 * Builds PreferenceRepository objects for Dagger from five providers: settings, geo-location
 * helper, history service, location facade and language provider. get asks each provider once, in
 * that order, and passes the results to newInstance, which calls the repository's constructor.
 * Nothing is cached here, so every get call constructs a new repository. create is the static
 * entry that builds the factory from its providers.
 */
package no.renrolor.yr.preference;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture;
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil;

public final class PreferenceRepository_Factory implements Factory<PreferenceRepository> {
  private final Provider<SettingsToOldArchitecture> settingsProvider;

  private final Provider<GeoLocationUtil> geoLocationUtilProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<LocationFacade> locationFacadeProvider;

  private final Provider<LanguageProvider> languageProvider;

  /**
   * Providers are stored without checks; a null provider only fails when get first calls it.
   */
  public PreferenceRepository_Factory(Provider<SettingsToOldArchitecture> settingsProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<LocationFacade> locationFacadeProvider, Provider<LanguageProvider> languageProvider) {
    this.settingsProvider = settingsProvider;
    this.geoLocationUtilProvider = geoLocationUtilProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.locationFacadeProvider = locationFacadeProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public PreferenceRepository get() {
    // Arguments are evaluated left to right. If geoLocationUtilProvider throws, settingsProvider
    // has already been asked and historyServiceProvider has not, and no repository is built.
    return newInstance(settingsProvider.get(), geoLocationUtilProvider.get(), historyServiceProvider.get(), locationFacadeProvider.get(), languageProvider.get());
  }

  public static PreferenceRepository_Factory create(
      Provider<SettingsToOldArchitecture> settingsProvider,
      Provider<GeoLocationUtil> geoLocationUtilProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<LocationFacade> locationFacadeProvider, Provider<LanguageProvider> languageProvider) {
    return new PreferenceRepository_Factory(settingsProvider, geoLocationUtilProvider, historyServiceProvider, locationFacadeProvider, languageProvider);
  }

  /**
   * Skips the providers entirely, letting callers build a repository from values they already
   * hold; the arguments go to the constructor in the same order.
   */
  public static PreferenceRepository newInstance(SettingsToOldArchitecture settings,
      GeoLocationUtil geoLocationUtil, HistoryService historyService,
      LocationFacade locationFacade, LanguageProvider languageProvider) {
    return new PreferenceRepository(settings, geoLocationUtil, historyService, locationFacade, languageProvider);
  }
}
