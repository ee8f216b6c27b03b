/*
 * Builds WebcamsViewModel objects for Dagger: get takes a WebcamRepository from the provider on
 * each call and hands it to newInstance, which calls the constructor directly.
 */
package no.yr.feature.webcams;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.feature.nearby.webcams.WebcamsViewModel;
import no.renrolor.yrcommon.repository.nearby.WebcamRepository;

public final class WebcamsViewModel_Factory implements Factory<WebcamsViewModel> {
  private final Provider<WebcamRepository> repositoryProvider;

  public WebcamsViewModel_Factory(Provider<WebcamRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WebcamsViewModel get() {
    // The repository is fetched at call time rather than when the factory is built, so each get
    // uses whatever the provider supplies then.
    return newInstance(repositoryProvider.get());
  }

  public static WebcamsViewModel_Factory create(
      Provider<WebcamRepository> repositoryProvider) {
    return new WebcamsViewModel_Factory(repositoryProvider);
  }

  public static WebcamsViewModel newInstance(WebcamRepository repository) {
    return new WebcamsViewModel(repository);
  }
}
