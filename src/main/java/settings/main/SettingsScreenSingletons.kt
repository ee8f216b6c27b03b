/*
 * Holds composable lambdas and a preview routine for the settings screen in one object.
 * titleContent and cardContent are public and wrap a top bar and a single card row. summaryContent
 * and screenPreviewContent are private. RenderSettingsScreen builds a fixed MainSettingsBO from
 * sample strings and a NotLoggedIn user, then passes them to SettingsView with callbacks that
 * discard every intent.
 */
package settings.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringIds
import app.settings.LocationSetting
import app.settings.LocationToggleBO
import app.settings.MainSettingsBO
import app.settings.NotificationSetting
import app.settings.SettingsAction
import navigation.NavigationAction
import app.userstate.UserState2
import settings.ui.SettingItem
import settings.ui.SettingItemChevronRight
import settings.ui.SettingsTopBar

object SettingsScreenSingletons {

    /**
     * Because these are vals of the object, each lambda is created once when the object
     * initializes and is then reused.
     */
    val titleContent: @Composable () -> Unit = { RenderTitle() }

    /**
     * ColumnScope arrives as a plain parameter rather than a receiver. RenderCard accepts it but
     * never uses it.
     */
    val cardContent: @Composable (ColumnScope) -> Unit = { RenderCard(it) }

    private val summaryContent: @Composable () -> Unit = { RenderSummary() }

    private val screenPreviewContent: @Composable () -> Unit = { RenderSettingsScreen() }

    /**
     * No-op sinks that let the preview supply both required callbacks without any effect.
     */
    private fun ignoreNavIntent(it: NavigationAction) {}
    private fun ignoreIntent(it: SettingsAction) {}

    @Composable
    private fun RenderTitle() = SettingsTopBar(stringResource(StringIds.settingsTopBarTitle))

    @Composable
    private fun RenderSummary() = SettingItemChevronRight()

    @Composable
    private fun RenderCard(it: ColumnScope) =
        SettingItem(
            stringResource(id = StringIds.settingsCardTitle),
            trailingIcon = summaryContent,
        )

    @Composable
    private fun RenderSettingsScreen() {
        // Both notification lists are empty, so the menu's notification subtitle resolves to the
        // noNotifications string.
        val settings = MainSettingsBO(
            locationToggle = LocationToggleBO(LocationSetting(true, true, false), false),
            notifications = NotificationSetting(emptyList(), emptyList()),
            language = "Bokmål",
            units = "C° m/s m",
            startPage = "10 dager - Tabell",
            startLocation = "Sist besøkt",
            darkMode = "Følg systemet",
        )

        // The preview user is NotLoggedIn with shouldShowLoginPromos set to true.
        val loggedIn = UserState2.NotLoggedIn(shouldShowLoginPromos = true)

        // multipleChoice is passed as null, so no choice selection is supplied to the view.
        SettingsView(
            settings = settings,
            userData = loggedIn,
            multipleChoice = null,
            onNavIntent = { ignoreNavIntent(it) },
            onIntent = { ignoreIntent(it) }
        )
    }
}
