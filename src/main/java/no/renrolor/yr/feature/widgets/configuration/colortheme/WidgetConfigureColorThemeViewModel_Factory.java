/*
 * Builds WidgetConfigureColorThemeViewModel instances for Dagger from a SavedStateHandle and a
 * WidgetColorThemeRepository. The providers are fixed when the factory is built, either through
 * create() or the constructor. Each get() resolves them and routes the values through newInstance,
 * which holds the only constructor call.
 */
package no.renrolor.yr.feature.widgets.configuration.colortheme;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yrcommon.repository.widget.configure.WidgetColorThemeRepository;

public final class WidgetConfigureColorThemeViewModel_Factory implements Factory<WidgetConfigureColorThemeViewModel> {
  private final Provider<SavedStateHandle> stateHandleProvider;

  private final Provider<WidgetColorThemeRepository> repositoryProvider;

  public WidgetConfigureColorThemeViewModel_Factory(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetColorThemeRepository> repositoryProvider) {
    this.stateHandleProvider = stateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetConfigureColorThemeViewModel get() {
    // No caching here: each get() yields a distinct view model, though the repository provider may
    // return a shared repository.
    return newInstance(stateHandleProvider.get(), repositoryProvider.get());
  }

  public static WidgetConfigureColorThemeViewModel_Factory create(
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<WidgetColorThemeRepository> repositoryProvider) {
    return new WidgetConfigureColorThemeViewModel_Factory(stateHandleProvider, repositoryProvider);
  }

  /**
   * Public and static, so the view model can be built directly from two ready dependencies without
   * going through the providers.
   */
  public static WidgetConfigureColorThemeViewModel newInstance(SavedStateHandle stateHandle,
      WidgetColorThemeRepository repository) {
    return new WidgetConfigureColorThemeViewModel(stateHandle, repository);
  }
}
