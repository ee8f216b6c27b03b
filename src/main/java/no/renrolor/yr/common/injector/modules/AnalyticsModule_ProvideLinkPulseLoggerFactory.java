/*
 * Supplies the LinkPulseLogger by handing a Context and a Configuration to
 * AnalyticsModule.provideLinkPulseLogger. The factory keeps the module instance and both
 * providers, reads the providers on each get, and routes through a static method that also serves
 * callers who already hold the arguments.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.analytics.Configuration;
import no.renrolor.analytics.logger.LinkPulseLogger;

public final class AnalyticsModule_ProvideLinkPulseLoggerFactory implements Factory<LinkPulseLogger> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public AnalyticsModule_ProvideLinkPulseLoggerFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public LinkPulseLogger get() {
    // Both providers are consulted on every call, and the configuration passed here is whatever
    // the Configuration binding yields.
    return provideLinkPulseLogger(module, contextProvider.get(), configurationProvider.get());
  }

  public static AnalyticsModule_ProvideLinkPulseLoggerFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    return new AnalyticsModule_ProvideLinkPulseLoggerFactory(module, contextProvider, configurationProvider);
  }

  public static LinkPulseLogger provideLinkPulseLogger(AnalyticsModule instance, Context context,
      Configuration configuration) {
    // Returns the module's logger unchanged unless it is null, in which case
    // checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLinkPulseLogger(context, configuration));
  }
}
