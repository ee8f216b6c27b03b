/*
 * Factory for GeoCodingService that passes the value from its YrApi provider to
 * WidgetModule.provideGeoCodingService on every get() call and throws NullPointerException if the
 * module returns null.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.YrApi;
import no.renrolor.yr.service.location.GeoCodingService;

public final class WidgetModule_ProvideGeoCodingServiceFactory implements Factory<GeoCodingService> {
  private final WidgetModule module;

  private final Provider<YrApi> yrApiProvider;

  public WidgetModule_ProvideGeoCodingServiceFactory(
      WidgetModule module,
      Provider<YrApi> yrApiProvider) {
    // Asserts run only with assertions enabled; otherwise a null module fails later in get().
    assert module != null;
    this.module = module;
    assert yrApiProvider != null;
    this.yrApiProvider = yrApiProvider;
  }

  @Override
  public GeoCodingService get() {
    // Each call reads the provider and has the module build a new GeoCodingService.
    GeoCodingService provided = module.provideGeoCodingService(yrApiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GeoCodingService> create(
      WidgetModule module,
      Provider<YrApi> yrApiProvider) {
    return new WidgetModule_ProvideGeoCodingServiceFactory(module, yrApiProvider);
  }
}
