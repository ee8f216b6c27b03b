/*
 * Moves a saved refresh token into account storage: migrateFromRefreshToken first sends the token
 * to the login API's refresh call, then saves it and updates the account state through the account
 * handler, and finally records completion in migration storage. needsToMigrate is true until that
 * completion flag is set. Errors are logged and not rethrown. Only InvalidGrantException also sets
 * the flag, so after any other error a later call can try again.
 */
package no.renrolor.innlogging.library

import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.repository.login.LoginServiceApi
import no.renrolor.innlogging.library.storage.MigrationStorage

internal class MigrationHelper(
  private val loginApi: LoginServiceApi,
  private val accountHandler: AccountHandler,
  private val migrationStorage: MigrationStorage
) {

  private suspend fun migrateToAccountManager(refreshToken: String) {
    accountHandler.createAccountAndSaveToken(refreshToken)
    timber.log.Timber.d("Account migrated and token is not empty: ${refreshToken.isNotBlank()}")
    accountHandler.updateAccountState()
  }

  suspend fun migrateFromRefreshToken(config: NrkConfig, refreshToken: String) {
    try {
      val scope = config.loginScope.scope
      // The returned value is not kept; a throw here stops the steps below before the token is
      // saved.
      loginApi.refreshTokens(
        scope = scope,
        refreshToken = refreshToken,
        deviceName = config.deviceName
      )
      migrateToAccountManager(refreshToken)
      // Set only after the account save succeeds, so a failed save leaves the migration pending.
      setHasMigrated()
      timber.log.Timber.d("Migration to new login library performed")
    } catch (e: Exception) {
      timber.log.Timber.e(e, "Unable to migrate login to new account manager storage")
      if (e is InvalidGrantException) {
        // Set as migrated to avoid running the migration again.
        setHasMigrated()
      }
    }
  }

  suspend fun needsToMigrate(): Boolean {
    val needsMigration = !migrationStorage.hasMigrated()
    timber.log.Timber.d("Migration to new login library needed: $needsMigration")
    return needsMigration
  }

  suspend fun setHasMigrated() {
    migrationStorage.setHasMigrated()
  }

}
