/*
 * Factory for VersionService that gives the value from its VersionApi provider to
 * MainActivityModule.provideVersionService on every get() call and throws NullPointerException if
 * the module returns null.
 */
package no.renrolor.yr.injector.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.service.VersionApi;
import no.renrolor.yr.service.VersionService;

public final class MainActivityModule_ProvideVersionServiceFactory implements Factory<VersionService> {
  private final MainActivityModule module;

  private final Provider<VersionApi> versionApiProvider;

  public MainActivityModule_ProvideVersionServiceFactory(
      MainActivityModule module,
      Provider<VersionApi> versionApiProvider) {
    // Checked only when assertions are enabled; a null stored here fails later when get() uses it.
    assert module != null;
    this.module = module;
    assert versionApiProvider != null;
    this.versionApiProvider = versionApiProvider;
  }

  @Override
  public VersionService get() {
    // Each call reads the provider and calls the module again, so this factory builds a new
    // VersionService every time.
    VersionService provided = module.provideVersionService(versionApiProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VersionService> create(
      MainActivityModule module,
      Provider<VersionApi> versionApiProvider) {
    return new MainActivityModule_ProvideVersionServiceFactory(module, versionApiProvider);
  }
}
