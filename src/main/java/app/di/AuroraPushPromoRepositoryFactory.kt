/*
 * Koin definition function that builds AuroraPushPromoRepository from the settings and promotion
 * data sources and the FeatureFlagStore, passed as featureFlag. repositoryModule registers it with
 * factory, so every request creates a new repository.
 */
package app.di

import featureflag.FeatureFlagStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.promotion.state.AuroraPushPromoRepository
import app.promotion.data.PromotionDataSource
import app.settings2.SettingsDataSource

internal class AuroraPushPromoRepositoryFactory : (Scope, ParametersHolder) -> AuroraPushPromoRepository {
  override operator fun invoke(scope: Scope, it:
      ParametersHolder): AuroraPushPromoRepository =
      AuroraPushPromoRepository(settingsDataSource = scope.get<SettingsDataSource>(),
      promotionDataSource = scope.get<PromotionDataSource>(), featureFlag
      = scope.get<FeatureFlagStore>())
}
