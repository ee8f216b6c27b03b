/*
 * Adapts WidgetModule.provideViewModel into a Factory of WidgetViewModel that combines an AppUtils
 * with a WidgetRepository. get pulls both from providers on each call, while
 * proxyProvideViewModel, used by DaggerWidgetComponent, takes the values directly. A null result
 * from the module becomes a NullPointerException.
 */
package no.renrolor.yr.widget.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.renrolor.yr.common.util.AppUtils;
import no.renrolor.yr.widget.WidgetRepository;
import no.renrolor.yr.widget.WidgetViewModel;

public final class WidgetModule_ProvideViewModelFactory implements Factory<WidgetViewModel> {
  private final WidgetModule module;

  /**
   * Supplies the first argument passed to provideViewModel.
   */
  private final Provider<AppUtils> prefUtilProvider;

  private final Provider<WidgetRepository> repositoryProvider;

  public WidgetModule_ProvideViewModelFactory(WidgetModule module,
      Provider<AppUtils> prefUtilProvider, Provider<WidgetRepository> repositoryProvider) {
    this.module = module;
    this.prefUtilProvider = prefUtilProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WidgetViewModel get() {
    // Each call fetches a fresh pair from the providers, AppUtils first, and keeps nothing between
    // calls.
    return Preconditions.checkNotNull(module.provideViewModel(prefUtilProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WidgetModule_ProvideViewModelFactory create(WidgetModule module,
      Provider<AppUtils> prefUtilProvider, Provider<WidgetRepository> repositoryProvider) {
    return new WidgetModule_ProvideViewModelFactory(module, prefUtilProvider, repositoryProvider);
  }

  /**
   * Caller-supplied values go straight to the module, so the caller decides whether a repository
   * is reused or freshly built.
   */
  public static WidgetViewModel proxyProvideViewModel(WidgetModule instance, AppUtils appUtils,
      WidgetRepository repository) {
    return Preconditions.checkNotNull(instance.provideViewModel(appUtils, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
