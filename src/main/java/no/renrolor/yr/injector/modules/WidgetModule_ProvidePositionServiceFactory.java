/*
 * Creates the widget's PositionService: each get() takes a Context from the provider, passes it to
 * WidgetModule.providePositionService() and returns the result, which must not be null.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import no.renrolor.yr.service.location.PositionService;

/**
 * Creates the widget's PositionService from the WidgetModule, taking the Context from its provider.
 */
public final class WidgetModule_ProvidePositionServiceFactory implements Factory<PositionService> {
  private final WidgetModule module;
  private final Provider<Context> contextProvider;

  /**
   * Both dependencies are stored as given; the Context is not read here, so building the factory
   * needs no Context yet.
   */
  public WidgetModule_ProvidePositionServiceFactory(WidgetModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public PositionService get() {  
    PositionService provided = module.providePositionService(contextProvider.get());  
    // A null service becomes a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PositionService> create(WidgetModule module, Provider<Context> contextProvider) {  
    return new WidgetModule_ProvidePositionServiceFactory(module, contextProvider);
  }
}
