/*
 * Builds OnBoardRepository instances from a LanguageProvider and a HistoryService supplied through
 * Dagger providers. Each get() call resolves both providers and constructs a new repository
 * through newInstance. This factory keeps no cached instance.
 */
package no.renrolor.yr.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class OnBoardRepository_Factory implements Factory<OnBoardRepository> {
  private final Provider<LanguageProvider> languagueProvider;

  private final Provider<HistoryService> historyServiceProvider;

  public OnBoardRepository_Factory(Provider<LanguageProvider> languagueProvider,
      Provider<HistoryService> historyServiceProvider) {
    this.languagueProvider = languagueProvider;
    this.historyServiceProvider = historyServiceProvider;
  }

  @Override
  public OnBoardRepository get() {
    return newInstance(languagueProvider.get(), historyServiceProvider.get());
  }

  public static OnBoardRepository_Factory create(Provider<LanguageProvider> languagueProvider,
      Provider<HistoryService> historyServiceProvider) {
    return new OnBoardRepository_Factory(languagueProvider, historyServiceProvider);
  }

  /**
   * Also usable without providers when both dependencies are already in hand; get() routes through
   * it so construction stays in one place.
   */
  public static OnBoardRepository newInstance(LanguageProvider languagueProvider,
      HistoryService historyService) {
    return new OnBoardRepository(languagueProvider, historyService);
  }
}
