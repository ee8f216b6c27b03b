/*
 * Builds a SurveyRepository from three scope definitions and ignores the parameters; the
 * languageProvider argument is filled with the TextState definition, so whatever TextState
 * resolves to is what the repository gets under that name.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.promotion.survey.PromoSurveyMapper
import state.TextState
import app.survey.repository.SurveyRepository
import app.survey.data.SurveyDataSource

internal class SurveyRepositoryFactory : (Scope, ParametersHolder) -> SurveyRepository {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): SurveyRepository =
      SurveyRepository(dataSource = scope.get<SurveyDataSource>(),
      surveyMapper = scope.get<PromoSurveyMapper>(),
      languageProvider = scope.get<TextState>())
}
