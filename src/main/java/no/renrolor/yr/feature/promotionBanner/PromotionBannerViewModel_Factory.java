/*
 * Builds PromotionBannerViewModel instances for Dagger from a PromotionRepository provider and a
 * FeatureFlag provider held since construction. Each get call takes one value from each provider
 * and passes them to the static newInstance, which only invokes the constructor.
 */
package no.renrolor.yr.feature.promotionBanner;

import dagger.internal.Factory;

import javax.inject.Provider;

import no.renrolor.yr.library.featureflag.FeatureFlag;
import no.renrolor.yrcommon.repository.promotion.PromotionRepository;

public final class PromotionBannerViewModel_Factory implements Factory<PromotionBannerViewModel> {
  private final Provider<PromotionRepository> repositoryProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public PromotionBannerViewModel_Factory(Provider<PromotionRepository> repositoryProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public PromotionBannerViewModel get() {
    // Both providers are queried on every call, so a FeatureFlag whose provider is unscoped would
    // be a new object per view model.
    return newInstance(repositoryProvider.get(), featureFlagProvider.get());
  }

  public static PromotionBannerViewModel_Factory create(
      Provider<PromotionRepository> repositoryProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new PromotionBannerViewModel_Factory(repositoryProvider, featureFlagProvider);
  }

  /**
   * Parameter order mirrors the PromotionBannerViewModel constructor: repository first, then the
   * feature flag.
   */
  public static PromotionBannerViewModel newInstance(PromotionRepository repository,
      FeatureFlag featureFlag) {
    return new PromotionBannerViewModel(repository, featureFlag);
  }
}
