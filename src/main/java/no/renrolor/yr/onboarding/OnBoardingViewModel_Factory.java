/*
 * Creates an OnBoardingViewModel around an OnBoardRepository taken from a Dagger provider; each
 * get() resolves the repository and builds a fresh view model, caching neither.
 */
package no.renrolor.yr.onboarding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingViewModel_Factory implements Factory<OnBoardingViewModel> {
  private final Provider<OnBoardRepository> onBoardRepositoryProvider;

  public OnBoardingViewModel_Factory(Provider<OnBoardRepository> onBoardRepositoryProvider) {
    this.onBoardRepositoryProvider = onBoardRepositoryProvider;
  }

  @Override
  public OnBoardingViewModel get() {
    return newInstance(onBoardRepositoryProvider.get());
  }

  public static OnBoardingViewModel_Factory create(
      Provider<OnBoardRepository> onBoardRepositoryProvider) {
    return new OnBoardingViewModel_Factory(onBoardRepositoryProvider);
  }

  /**
   * Direct constructor path used by get(), callable when a repository already exists.
   */
  public static OnBoardingViewModel newInstance(OnBoardRepository onBoardRepository) {
    return new OnBoardingViewModel(onBoardRepository);
  }
}
