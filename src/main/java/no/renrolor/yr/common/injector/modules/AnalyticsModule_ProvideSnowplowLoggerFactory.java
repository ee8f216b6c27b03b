/*
 * Supplies the SnowplowLogger from AnalyticsModule, feeding it a Context and a Configuration
 * pulled from providers. The static provideSnowplowLogger makes the actual call and the null
 * check, and get only collects the arguments for it.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.analytics.Configuration;
import no.renrolor.analytics.logger.SnowplowLogger;

public final class AnalyticsModule_ProvideSnowplowLoggerFactory implements Factory<SnowplowLogger> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public AnalyticsModule_ProvideSnowplowLoggerFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SnowplowLogger get() {
    // The Context is fetched before the Configuration because Java evaluates arguments left to
    // right. This matters only if either provider has side effects.
    return provideSnowplowLogger(module, contextProvider.get(), configurationProvider.get());
  }

  public static AnalyticsModule_ProvideSnowplowLoggerFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    // create wraps the given module and providers without calling them, so nothing is built until
    // get runs.
    return new AnalyticsModule_ProvideSnowplowLoggerFactory(module, contextProvider, configurationProvider);
  }

  public static SnowplowLogger provideSnowplowLogger(AnalyticsModule instance, Context context,
      Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideSnowplowLogger(context, configuration));
  }
}
