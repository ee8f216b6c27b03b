/*
 * Supplies the TNSLogger by calling AnalyticsModule.provideTNSLogger with a Context and a
 * Configuration. The factory stores the module and both providers at construction and defers all
 * work to get, which reads the providers and hands their values to the static method.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.analytics.Configuration;
import no.renrolor.analytics.logger.TNSLogger;

public final class AnalyticsModule_ProvideTNSLoggerFactory implements Factory<TNSLogger> {
  /**
   * The module is held because provideTNSLogger is an instance method, and every get uses this
   * same module object.
   */
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  public AnalyticsModule_ProvideTNSLoggerFactory(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public TNSLogger get() {
    return provideTNSLogger(module, contextProvider.get(), configurationProvider.get());
  }

  public static AnalyticsModule_ProvideTNSLoggerFactory create(AnalyticsModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider) {
    return new AnalyticsModule_ProvideTNSLoggerFactory(module, contextProvider, configurationProvider);
  }

  public static TNSLogger provideTNSLogger(AnalyticsModule instance, Context context,
      Configuration configuration) {
    // A null from the module method is turned into a NullPointerException here. Any non-null
    // logger passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideTNSLogger(context, configuration));
  }
}
