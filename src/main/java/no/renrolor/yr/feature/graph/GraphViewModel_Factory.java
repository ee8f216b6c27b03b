/*
 * Builds GraphViewModel instances for Dagger. get fetches a GraphRepository from the provider on
 * every call and passes it to newInstance, so each call returns a new view model. newInstance also
 * accepts a repository supplied directly.
 */
package no.renrolor.yr.feature.graph;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.graph.GraphRepository;

public final class GraphViewModel_Factory implements Factory<GraphViewModel> {
  private final Provider<GraphRepository> repositoryProvider;

  public GraphViewModel_Factory(Provider<GraphRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GraphViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static GraphViewModel_Factory create(Provider<GraphRepository> repositoryProvider) {
    return new GraphViewModel_Factory(repositoryProvider);
  }

  public static GraphViewModel newInstance(GraphRepository repository) {
    return new GraphViewModel(repository);
  }
}
