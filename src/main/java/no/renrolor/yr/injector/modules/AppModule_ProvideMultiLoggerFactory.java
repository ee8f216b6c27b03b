/*
 * Returns the AnalyticsLogger built by AppModule.provideMultiLogger(); the factory is created
 * through create() or the constructor and then holds only the module.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.yr.service.log.AnalyticsLogger;

/**
 * Supplies the AnalyticsLogger that the AppModule builds.
 */
public final class AppModule_ProvideMultiLoggerFactory implements Factory<AnalyticsLogger> {
  private final AppModule module;

  public AppModule_ProvideMultiLoggerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public AnalyticsLogger get() {  
    AnalyticsLogger provided = module.provideMultiLogger();  
    // The null check throws instead of returning, so anything injected with this logger gets a
    // non-null one.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsLogger> create(AppModule module) {  
    return new AppModule_ProvideMultiLoggerFactory(module);
  }
}
