/*
 * Builds WidgetConfigurationViewModel instances for Dagger from a SavedStateHandle and a
 * WidgetConfigurationRepository. get() resolves both providers when it is called and passes the
 * values to newInstance, which holds the only constructor call. create() only wraps the providers
 * and builds no view model.
 */
package no.renrolor.yr.feature.widgets.configuration;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.widget.configure.WidgetConfigurationRepository;

public final class WidgetConfigurationViewModel_Factory implements Factory<WidgetConfigurationViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<WidgetConfigurationRepository> repositoryProvider;

  public WidgetConfigurationViewModel_Factory(Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetConfigurationRepository> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetConfigurationViewModel get() {
    // A new view model is built on every get(), and the providers are queried in the constructor's
    // argument order, the handle first.
    return newInstance(stateHandleProvider.get(), repositoryProvider.get());
  }

  public static WidgetConfigurationViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetConfigurationRepository> repositoryProvider) {
    return new WidgetConfigurationViewModel_Factory(stateHandleProvider, repositoryProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build a view model without a factory
   * instance.
   */
  public static WidgetConfigurationViewModel newInstance(SavedStateHandle stateHandle,
      WidgetConfigurationRepository repository) {
    return new WidgetConfigurationViewModel(stateHandle, repository);
  }
}
