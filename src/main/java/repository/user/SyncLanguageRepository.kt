package repository.user

import app.core.StringProvider
import app.settings.Language
import app.settings2.SettingsDataSource
import app.userstate.UserState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Responsible for ensuring that when a user is logged in, their preferred language matches the
 * language in the settings. If it doesn't, then it should change their local language preference
 * to match.
 */
class SyncLanguageRepository internal constructor(
  private val userDataRepository: UserDataRepository,
  private val settingsDataSource: SettingsDataSource,
  private val resources: StringProvider,
) {

  private val syncingState = MutableStateFlow(false)
  val syncingFlow = syncingState.asStateFlow()

  /**
   * Cold flow: nothing syncs until collected, then it reruns whenever the user state or the
   * settings language emits.
   */
  val syncLanguageFlow: Flow<Unit> =
    combine(userDataRepository.userState, settingsDataSource.language) { userState, settingsLang ->
      if (userState !is UserState2.LoggedIn) {
        return@combine
      }

      // We have a user. See what they have for a preferred language:
      val userLangCode = userState.languageCode
      if (userLangCode == null) {
        // This user has no preference set. Use the language from settings, and set it in the
        // user's preferences:
        userDataRepository.setLanguage(settingsLang.code)
        return@combine
      }

      // User has a preferred language. Does this match what's set in the settings?
      val newLanguage = Language.entries.find { it.code == userLangCode }
      // An unknown code leaves the settings as they are, so the user's preference and the settings
      // can stay different.
      if (userLangCode == settingsLang.code || newLanguage == null) {
        // Same code or we don't understand this language. Nothing to do.
        return@combine
      }

      // Switch the app's language, and also set that language in the settings:
      resources.setLanguage(newLanguage.code)
      // If the settings re-emit this language, the next pass sees matching codes and stops there.
      settingsDataSource.setLanguage(newLanguage)

      // Stays true until stopSyncing() clears it.
      syncingState.value = true
    }

  fun stopSyncing() {
    syncingState.value = false
  }
}
