/*
 * Builds VersionViewModel objects for Dagger; get pulls a VersionRepository from the stored
 * provider and passes it through newInstance to the constructor.
 */
package no.renrolor.yr.version;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.version.VersionRepository;

public final class VersionViewModel_Factory implements Factory<VersionViewModel> {
  private final Provider<VersionRepository> versionRepositoryProvider;

  public VersionViewModel_Factory(Provider<VersionRepository> versionRepositoryProvider) {
    this.versionRepositoryProvider = versionRepositoryProvider;
  }

  @Override
  public VersionViewModel get() {
    // Each call yields a new ViewModel, while the repository is whatever the provider returns,
    // possibly one shared instance.
    return newInstance(versionRepositoryProvider.get());
  }

  public static VersionViewModel_Factory create(
      Provider<VersionRepository> versionRepositoryProvider) {
    return new VersionViewModel_Factory(versionRepositoryProvider);
  }

  public static VersionViewModel newInstance(VersionRepository versionRepository) {
    return new VersionViewModel(versionRepository);
  }
}
