/*
 * Returns the YrApplication from AppModule.provideYrApplication() each time get() is called; the
 * module is fixed at construction and never replaced.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.yr.YrApplication;

/**
 * Supplies the YrApplication that the AppModule builds.
 */
public final class AppModule_ProvideYrApplicationFactory implements Factory<YrApplication> {
  private final AppModule module;

  public AppModule_ProvideYrApplicationFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public YrApplication get() {  
    YrApplication provided = module.provideYrApplication();  
    // Fails fast with a NullPointerException when the module returns null, so no injected field is
    // left null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<YrApplication> create(AppModule module) {  
    return new AppModule_ProvideYrApplicationFactory(module);
  }
}
