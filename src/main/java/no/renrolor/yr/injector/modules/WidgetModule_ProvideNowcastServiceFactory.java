/*
 * Supplies NowcastService instances to the dependency graph. It passes a YrApi taken from its
 * provider into WidgetModule.provideNowcastService and rejects a null result.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.NowcastService;
import no.renrolor.yr.service.YrApi;

public final class WidgetModule_ProvideNowcastServiceFactory implements Factory<NowcastService> {
  private final WidgetModule module;
  private final Provider<YrApi> yrApiProvider;

  /**
   * These asserts run only when assertions are enabled; otherwise a null argument surfaces later,
   * in get().
   */
  public WidgetModule_ProvideNowcastServiceFactory(WidgetModule module, Provider<YrApi> yrApiProvider) {  
    assert module != null;
    this.module = module;
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
  }

  /**
   * Asks yrApiProvider afresh on every call, so whether the YrApi is shared depends on that
   * provider's scope.
   */
  @Override public NowcastService get() {  
    NowcastService provided = module.provideNowcastService(yrApiProvider.get());  
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NowcastService> create(WidgetModule module, Provider<YrApi> yrApiProvider) {  
    return new WidgetModule_ProvideNowcastServiceFactory(module, yrApiProvider);
  }
}
