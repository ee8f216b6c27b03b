/*
 * Supplies SurveyBannerViewModel objects. The factory holds providers for a SurveyRepository and a
 * FeatureFlag, and get() resolves both and passes them to newInstance, which constructs a new view
 * model per call. create() only wraps the two providers in a new factory.
 */
package no.renrolor.yr.common.view.banner;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yrcommon.repository.survey.SurveyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SurveyBannerViewModel_Factory implements Factory<SurveyBannerViewModel> {
  private final Provider<SurveyRepository> repositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public SurveyBannerViewModel_Factory(Provider<SurveyRepository> repositoryProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public SurveyBannerViewModel get() {
    // Both providers are read on every call, the repository first, so each view model gets
    // whatever instances they return at that moment.
    return newInstance(repositoryProvider.get(), featureFlagProvider.get());
  }

  public static SurveyBannerViewModel_Factory create(
      Provider<SurveyRepository> repositoryProvider, Provider<FeatureFlag> featureFlagProvider) {
    return new SurveyBannerViewModel_Factory(repositoryProvider, featureFlagProvider);
  }

  public static SurveyBannerViewModel newInstance(SurveyRepository repository,
      FeatureFlag featureFlag) {
    return new SurveyBannerViewModel(repository, featureFlag);
  }
}
