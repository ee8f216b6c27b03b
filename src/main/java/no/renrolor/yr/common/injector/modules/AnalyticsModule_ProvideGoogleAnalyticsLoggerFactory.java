/*
 * Produces the GoogleAnalyticsLogger by passing a Context and a Configuration, each taken from its
 * provider, to the AnalyticsModule instance method. get gathers both dependencies and then
 * delegates to the static method, which rejects a null result.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.analytics.Configuration;
import no.renrolor.analytics.logger.GoogleAnalyticsLogger;

public final class AnalyticsModule_ProvideGoogleAnalyticsLoggerFactory implements Factory<GoogleAnalyticsLogger> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public AnalyticsModule_ProvideGoogleAnalyticsLoggerFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public GoogleAnalyticsLogger get() {
    // Java evaluates arguments left to right, so the context provider is read before the
    // configuration provider. Each get makes a fresh call to the module, so any reuse of a logger
    // depends on the module or the binding scope.
    return provideGoogleAnalyticsLogger(module, contextProvider.get(), configurationProvider.get());
  }

  public static AnalyticsModule_ProvideGoogleAnalyticsLoggerFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    return new AnalyticsModule_ProvideGoogleAnalyticsLoggerFactory(module, contextProvider, configurationProvider);
  }

  public static GoogleAnalyticsLogger provideGoogleAnalyticsLogger(AnalyticsModule instance,
      Context context, Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleAnalyticsLogger(context, configuration));
  }
}
