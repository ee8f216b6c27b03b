/*
 * Assembles an AnalyticsService for Dagger from a LifecycleService and four logger types, each
 * taken from its own provider. get() resolves all five providers, then hands them with the held
 * ServiceModule to the static helper. That helper calls the module method and throws if the result
 * is null. create is a shortcut for the constructor and takes the same six arguments in the same
 * order.
 */
package no.renrolor.yr.common.injector.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.analytics.AnalyticsService;
import no.renrolor.analytics.logger.GoogleAnalyticsLogger;
import no.renrolor.analytics.logger.LinkPulseLogger;
import no.renrolor.analytics.logger.SnowplowLogger;
import no.renrolor.analytics.logger.TNSLogger;
import no.renrolor.yrcommon.oldarchitecthure.service.lifecycle.LifecycleService;

public final class ServiceModule_ProvideAnalyticsService$platform_mobile_productionReleaseFactory implements Factory<AnalyticsService> {
  private final ServiceModule module;

  /**
   * None of the five providers is resolved in the constructor. Creating the factory therefore
   * builds no lifecycle service or logger; that happens only when get() runs.
   */
  private final Provider<LifecycleService> lifecycleServiceProvider;

  private final Provider<TNSLogger> tnsLoggerProvider;

  private final Provider<GoogleAnalyticsLogger> googleAnalyticsLoggerProvider;

  private final Provider<LinkPulseLogger> linkPulseLoggerProvider;

  private final Provider<SnowplowLogger> snowplowLoggerProvider;

  public ServiceModule_ProvideAnalyticsService$platform_mobile_productionReleaseFactory(
      ServiceModule module, Provider<LifecycleService> lifecycleServiceProvider,
      Provider<TNSLogger> tnsLoggerProvider, Provider<GoogleAnalyticsLogger> googleAnalyticsLoggerProvider,
      Provider<LinkPulseLogger> linkPulseLoggerProvider,
      Provider<SnowplowLogger> snowplowLoggerProvider) {
    this.module = module;
    this.lifecycleServiceProvider = lifecycleServiceProvider;
    this.tnsLoggerProvider = tnsLoggerProvider;
    this.googleAnalyticsLoggerProvider = googleAnalyticsLoggerProvider;
    this.linkPulseLoggerProvider = linkPulseLoggerProvider;
    this.snowplowLoggerProvider = snowplowLoggerProvider;
  }

  @Override
  public AnalyticsService get() {
    // The providers are evaluated left to right in argument order, starting with lifecycle and
    // ending with Snowplow, before the module is called. If one of them throws, the module method
    // is never reached. Every get() repeats all five lookups and builds a fresh call.
    return provideAnalyticsService$platform_mobile_productionRelease(module, lifecycleServiceProvider.get(), tnsLoggerProvider.get(), googleAnalyticsLoggerProvider.get(), linkPulseLoggerProvider.get(), snowplowLoggerProvider.get());
  }

  public static ServiceModule_ProvideAnalyticsService$platform_mobile_productionReleaseFactory create(
      ServiceModule module, Provider<LifecycleService> lifecycleServiceProvider,
      Provider<TNSLogger> tnsLoggerProvider, Provider<GoogleAnalyticsLogger> googleAnalyticsLoggerProvider,
      Provider<LinkPulseLogger> linkPulseLoggerProvider,
      Provider<SnowplowLogger> snowplowLoggerProvider) {
    // Each provider has a distinct generic type, so passing two of them in swapped positions fails
    // to compile instead of wiring the wrong logger.
    return new ServiceModule_ProvideAnalyticsService$platform_mobile_productionReleaseFactory(module, lifecycleServiceProvider, tnsLoggerProvider, googleAnalyticsLoggerProvider, linkPulseLoggerProvider, snowplowLoggerProvider);
  }

  public static AnalyticsService provideAnalyticsService$platform_mobile_productionRelease(
      ServiceModule instance, LifecycleService lifecycleService, TNSLogger tnsLogger,
      GoogleAnalyticsLogger googleAnalyticsLogger, LinkPulseLogger linkPulseLogger,
      SnowplowLogger snowplowLogger) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than injecting a null AnalyticsService.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService$platform_mobile_productionRelease(lifecycleService, tnsLogger, googleAnalyticsLogger, linkPulseLogger, snowplowLogger));
  }
}
