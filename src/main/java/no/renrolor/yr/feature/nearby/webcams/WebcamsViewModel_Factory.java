/*
 * Builds WebcamsViewModel instances for Dagger from one held WebcamRepository provider. Each get
 * call asks the provider for a repository and passes it to the static newInstance, which calls the
 * constructor.
 */
package no.renrolor.yr.feature.nearby.webcams;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.nearby.WebcamRepository;

public final class WebcamsViewModel_Factory implements Factory<WebcamsViewModel> {
  private final Provider<WebcamRepository> repositoryProvider;

  public WebcamsViewModel_Factory(Provider<WebcamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebcamsViewModel get() {
    // The provider is asked on every call; whether repositories are shared is decided by its
    // scoping.
    return newInstance(repositoryProvider.get());
  }

  public static WebcamsViewModel_Factory create(Provider<WebcamRepository> repositoryProvider) {
    return new WebcamsViewModel_Factory(repositoryProvider);
  }

  public static WebcamsViewModel newInstance(WebcamRepository repository) {
    return new WebcamsViewModel(repository);
  }
}
