/*
 * Exposes the Context that ContextModule was built with: get() calls provideActivityContext(),
 * which returns that stored Context, so every call yields the same object.
 */
package no.renrolor.yr.injector.modules;

import android.content.Context;
import dagger.internal.Factory;

/**
 * Supplies the Context held by the ContextModule.
 */
public final class ContextModule_ProvideActivityContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideActivityContextFactory(ContextModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public Context get() {  
    Context provided = module.provideActivityContext();  
    // If the ContextModule was constructed with a null Context, this check throws a
    // NullPointerException on each get().
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ContextModule module) {  
    return new ContextModule_ProvideActivityContextFactory(module);
  }
}
