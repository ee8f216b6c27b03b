/*
 * Builds WidgetConfigurationLocationViewModel instances for Dagger from a SavedStateHandle and a
 * WidgetLocationRepository. The two providers are stored when the factory is made. get() resolves
 * them at call time and passes the values to newInstance, the single place that invokes the
 * constructor, so the view model never sees the providers themselves.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.widget.configure.WidgetLocationRepository;

public final class WidgetConfigurationLocationViewModel_Factory implements Factory<WidgetConfigurationLocationViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<WidgetLocationRepository> repositoryProvider;

  public WidgetConfigurationLocationViewModel_Factory(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetLocationRepository> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetConfigurationLocationViewModel get() {
    // Each get() constructs a new view model; any sharing of the handle or the repository comes
    // from the providers, not from this factory.
    return newInstance(stateHandleProvider.get(), repositoryProvider.get());
  }

  public static WidgetConfigurationLocationViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetLocationRepository> repositoryProvider) {
    return new WidgetConfigurationLocationViewModel_Factory(stateHandleProvider, repositoryProvider);
  }

  /**
   * Static, so callers holding both dependencies can build the view model without creating a
   * factory.
   */
  public static WidgetConfigurationLocationViewModel newInstance(SavedStateHandle stateHandle,
      WidgetLocationRepository repository) {
    return new WidgetConfigurationLocationViewModel(stateHandle, repository);
  }
}
