/*
 * Builds a ForecastFacade for Dagger from seven dependencies: a LanguageProvider, the YrDatabase,
 * a NowcastDao, a ForecastDao, a CacheDao, an AutoTextDataSource and the ForecastWebService. The
 * factory holds one Provider for each dependency plus the ServiceModule. get() resolves all seven
 * and passes them to the static provide method, which forwards them to the module in the same
 * order and checks that the result is non-null. create() is the construction entry point, and
 * calling the static method directly skips the providers when the values are already resolved.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.service.forecast.ForecastWebService;
import app.weather.source.AutoTextDataSource;
import app.weather.source.CacheDao;
import app.weather.source.ForecastDao;
import app.weather.source.NowcastDao;
import no.renrolor.yrcommon.datasource.cache.YrDatabase;
import no.renrolor.yrcommon.oldarchitecthure.facade.ForecastFacade;
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider;

public final class ServiceModule_ProvideForecastFacade$platform_mobile_productionReleaseFactory implements Factory<ForecastFacade> {
  private final ServiceModule module;

  private final Provider<LanguageProvider> languageProvider;

  private final Provider<YrDatabase> yrDatabaseProvider;

  private final Provider<NowcastDao> nowCastDaoProvider;

  private final Provider<ForecastDao> forecastDaoProvider;

  /**
   * Supplies the CacheDao passed to the module as its fifth argument, between the ForecastDao and
   * the AutoTextDataSource.
   */
  private final Provider<CacheDao> celestialDataDaoProvider;

  private final Provider<AutoTextDataSource> autoTextDaoProvider;

  private final Provider<ForecastWebService> forecastWebServiceProvider;

  public ServiceModule_ProvideForecastFacade$platform_mobile_productionReleaseFactory(ServiceModule module,
      Provider<LanguageProvider> languageProvider, Provider<YrDatabase> yrDatabaseProvider,
      Provider<NowcastDao> nowCastDaoProvider, Provider<ForecastDao> forecastDaoProvider,
      Provider<CacheDao> celestialDataDaoProvider, Provider<AutoTextDataSource> autoTextDaoProvider,
      Provider<ForecastWebService> forecastWebServiceProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.yrDatabaseProvider = yrDatabaseProvider;
    this.nowCastDaoProvider = nowCastDaoProvider;
    this.forecastDaoProvider = forecastDaoProvider;
    this.celestialDataDaoProvider = celestialDataDaoProvider;
    this.autoTextDaoProvider = autoTextDaoProvider;
    this.forecastWebServiceProvider = forecastWebServiceProvider;
  }

  @Override
  public ForecastFacade get() {
    // Java evaluates arguments left to right, so the providers are queried in field order; if one
    // throws, the later ones are never queried and no facade is built. Nothing is kept here, so
    // every call returns whatever the module method yields for freshly fetched dependencies.
    return provideForecastFacade$platform_mobile_productionRelease(module, languageProvider.get(), yrDatabaseProvider.get(), nowCastDaoProvider.get(), forecastDaoProvider.get(), celestialDataDaoProvider.get(), autoTextDaoProvider.get(), forecastWebServiceProvider.get());
  }

  public static ServiceModule_ProvideForecastFacade$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<LanguageProvider> languageProvider,
      Provider<YrDatabase> yrDatabaseProvider, Provider<NowcastDao> nowCastDaoProvider,
      Provider<ForecastDao> forecastDaoProvider, Provider<CacheDao> celestialDataDaoProvider,
      Provider<AutoTextDataSource> autoTextDaoProvider,
      Provider<ForecastWebService> forecastWebServiceProvider) {
    return new ServiceModule_ProvideForecastFacade$platform_mobile_productionReleaseFactory(module, languageProvider, yrDatabaseProvider, nowCastDaoProvider, forecastDaoProvider, celestialDataDaoProvider, autoTextDaoProvider, forecastWebServiceProvider);
  }

  public static ForecastFacade provideForecastFacade$platform_mobile_productionRelease(
      ServiceModule module, LanguageProvider languageProvider, YrDatabase yrDatabase,
      NowcastDao nowCastDao, ForecastDao forecastDao, CacheDao celestialDataDao,
      AutoTextDataSource autoTextDao, ForecastWebService forecastWebService) {
    // The parameter order here must match the module method's signature; a null return raises a
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideForecastFacade$platform_mobile_productionRelease(languageProvider, yrDatabase, nowCastDao, forecastDao, celestialDataDao, autoTextDao, forecastWebService));
  }
}
