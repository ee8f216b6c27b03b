/*
 * Produces the analytics Configuration from an Android Context by calling the instance method on
 * the AnalyticsModule it holds. The module instance is kept because provideConfiguration is not
 * static.
 */
package no.renrolor.yr.common.injector.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.analytics.Configuration;

public final class AnalyticsModule_ProvideConfigurationFactory implements Factory<Configuration> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideConfigurationFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    // The context provider is read anew on each get. If the module returns null, a
    // NullPointerException is raised rather than null being returned.
    return provideConfiguration(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideConfigurationFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideConfigurationFactory(module, contextProvider);
  }

  public static Configuration provideConfiguration(AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(context));
  }
}
