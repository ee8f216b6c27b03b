/*
 * Builds the forecast list's PositionService by passing a Context to
 * ForecastListFragmentModule.providePositionService(); the module and the Context provider are
 * fixed at construction, and the Context is fetched from the provider on each get().
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.renrolor.yr.service.location.PositionService;

/**
 * Creates the list's PositionService from the ForecastListFragmentModule, taking the Context from its provider.
 */
public final class ForecastListFragmentModule_ProvidePositionServiceFactory implements Factory<PositionService> {
  private final ForecastListFragmentModule module;
  private final Provider<Context> contextProvider;

  public ForecastListFragmentModule_ProvidePositionServiceFactory(ForecastListFragmentModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public PositionService get() {  
    // Because the Context is resolved here and not in the constructor, the provider is consulted
    // once per get() call and never before the first one.
    PositionService provided = module.providePositionService(contextProvider.get());  
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PositionService> create(ForecastListFragmentModule module, Provider<Context> contextProvider) {  
    return new ForecastListFragmentModule_ProvidePositionServiceFactory(module, contextProvider);
  }
}
