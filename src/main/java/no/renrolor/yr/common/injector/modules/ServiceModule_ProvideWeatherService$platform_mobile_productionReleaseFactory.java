/*
 * Supplies a WeatherService that ServiceModule builds from a ForecastFacade, a HistoryService and
 * a LanguageProvider. On every call, get() resolves the three providers in that order and passes
 * the values through the static provide method, which forwards them to the module and rejects a
 * null result. create() constructs the factory, and the static method serves callers that already
 * hold the three values.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yrcommon.oldarchitecthure.facade.ForecastFacade;
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService;
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class ServiceModule_ProvideWeatherService$platform_mobile_productionReleaseFactory implements Factory<WeatherService> {
  private final ServiceModule module;

  private final Provider<ForecastFacade> forecastFacadeProvider;

  private final Provider<HistoryService> historyServiceProvider;

  private final Provider<LanguageProvider> languageProvider;

  public ServiceModule_ProvideWeatherService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<ForecastFacade> forecastFacadeProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<LanguageProvider> languageProvider) {
    this.module = module;
    this.forecastFacadeProvider = forecastFacadeProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public WeatherService get() {
    // Arguments are evaluated left to right, so the ForecastFacade is fetched first; if any
    // provider throws, the later ones are not queried and no WeatherService is built. Nothing is
    // kept here, so each call invokes the module again.
    return provideWeatherService$platform_mobile_productionRelease(module, forecastFacadeProvider.get(), historyServiceProvider.get(), languageProvider.get());
  }

  public static ServiceModule_ProvideWeatherService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<ForecastFacade> forecastFacadeProvider,
      Provider<HistoryService> historyServiceProvider,
      Provider<LanguageProvider> languageProvider) {
    return new ServiceModule_ProvideWeatherService$platform_mobile_productionReleaseFactory(module, forecastFacadeProvider, historyServiceProvider, languageProvider);
  }

  public static WeatherService provideWeatherService$platform_mobile_productionRelease(
      ServiceModule module, ForecastFacade forecastFacade, HistoryService historyService,
      LanguageProvider languageProvider) {
    // The argument order matches the module method's parameters, and a null from the module throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideWeatherService$platform_mobile_productionRelease(forecastFacade, historyService, languageProvider));
  }
}
