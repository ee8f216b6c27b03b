/*
 * Builds WidgetConfigurationPollenTypeViewModel instances: the constructor stores a saved-state
 * provider and a repository provider, get() pulls one value from each and hands both to
 * newInstance, which calls the view model's constructor. create() is the static entry for wiring
 * code, and newInstance serves callers that already hold both values.
 */
package no.renrolor.yr.feature.widgets.configuration.pollentypepicker;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.widget.configure.WidgetPollenTypeRepository;

public final class WidgetConfigurationPollenTypeViewModel_Factory implements Factory<WidgetConfigurationPollenTypeViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<WidgetPollenTypeRepository> repositoryProvider;

  public WidgetConfigurationPollenTypeViewModel_Factory(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetPollenTypeRepository> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetConfigurationPollenTypeViewModel get() {
    // Both providers are asked again on every call, so whether the handle or the repository is
    // shared between view models depends on how those providers are scoped.
    return newInstance(stateHandleProvider.get(), repositoryProvider.get());
  }

  public static WidgetConfigurationPollenTypeViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetPollenTypeRepository> repositoryProvider) {
    return new WidgetConfigurationPollenTypeViewModel_Factory(stateHandleProvider, repositoryProvider);
  }

  public static WidgetConfigurationPollenTypeViewModel newInstance(SavedStateHandle stateHandle,
      WidgetPollenTypeRepository repository) {
    return new WidgetConfigurationPollenTypeViewModel(stateHandle, repository);
  }
}
