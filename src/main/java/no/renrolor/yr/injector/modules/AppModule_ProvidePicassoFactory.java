/*
 * Gives out the ImageLoaderUtil that AppModule.providePicasso() returns, calling the module on
 * every get() with no cached copy in this factory.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;
import no.renrolor.mobile.commons.util.ImageLoaderUtil;

/**
 * Supplies the ImageLoaderUtil that the AppModule builds.
 */
public final class AppModule_ProvidePicassoFactory implements Factory<ImageLoaderUtil> {
  private final AppModule module;

  public AppModule_ProvidePicassoFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override public ImageLoaderUtil get() {  
    ImageLoaderUtil provided = module.providePicasso();  
    // A null from providePicasso() ends in a NullPointerException with a fixed message rather than
    // in a null image loader.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageLoaderUtil> create(AppModule module) {  
    return new AppModule_ProvidePicassoFactory(module);
  }
}
