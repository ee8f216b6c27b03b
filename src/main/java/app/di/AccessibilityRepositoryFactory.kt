/*
 * Koin definition function that builds a new AccessibilityRepository from the Context held in the
 * container.
 */
package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.sky.AccessibilityRepository

/**
 * Builds an AccessibilityRepository from the container's Context.
 */
internal class AccessibilityRepositoryFactory : (Scope, ParametersHolder) -> AccessibilityRepository {
  /**
   * The ParametersHolder goes unused; repositoryModule registers this with factory, so each
   * request builds a fresh repository.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): AccessibilityRepository =
      AccessibilityRepository(context = scope.get<Context>())
}
