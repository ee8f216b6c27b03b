/*
 * Builds FeatureFlagsViewModel for Dagger from a provider of FeatureFlagsRepository: get()
 * resolves the repository and passes it to the constructor.
 */
package no.renrolor.yr.feature.settings.featureflags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagsViewModel_Factory implements Factory<FeatureFlagsViewModel> {
  private final Provider<FeatureFlagsRepository> repositoryProvider;

  public FeatureFlagsViewModel_Factory(Provider<FeatureFlagsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeatureFlagsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static FeatureFlagsViewModel_Factory create(
      Provider<FeatureFlagsRepository> repositoryProvider) {
    return new FeatureFlagsViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand.
   */
  public static FeatureFlagsViewModel newInstance(FeatureFlagsRepository repository) {
    return new FeatureFlagsViewModel(repository);
  }
}
