/*
 * Factory for NowcastService that passes the value from its YrApi provider to
 * ForecastDetailFragmentModule.provideNowcastService on every get() call and throws
 * NullPointerException if the module returns null.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.YrApi;

public final class ForecastDetailFragmentModule_ProvideNowcastServiceFactory implements Factory<NowcastService> {
  private final ForecastDetailFragmentModule module;

  private final Provider<YrApi> yrApiProvider;

  public ForecastDetailFragmentModule_ProvideNowcastServiceFactory(
      ForecastDetailFragmentModule module,
      Provider<YrApi> yrApiProvider) {
    // Checked only with assertions enabled; a null module would surface as NullPointerException in
    // get().
    assert module != null;
    this.module = module;
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
  }

  @Override
  public NowcastService get() {
    // Nothing is cached here: each get() reads the provider and builds a new NowcastService
    // through the module.
    NowcastService provided = module.provideNowcastService(yrApiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NowcastService> create(
      ForecastDetailFragmentModule module,
      Provider<YrApi> yrApiProvider) {
    return new ForecastDetailFragmentModule_ProvideNowcastServiceFactory(module, yrApiProvider);
  }
}
