/*
 * Renders SetCustomNameView for a location whose own name is Oslo and whose name field starts as
 * Jobb. Each callback is recorded as a string in calls, so the order of save and restore calls can
 * be checked. The second test renders the gate shown to a user who is not logged in and records
 * its two buttons.
 */
package shell

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.compose2.EditNameGatePromo
import app.compose2.SetCustomNameView
import app.location3.TopBarItem
import app.settings.Language
import location.LocationId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import weather.warnings.Warnings
import yr.theme.YrComposableTheme

/** Job 12 (location-info sheet): saving a custom name, and when saving restores the place's own name. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SetCustomNameRulesTest {
    @get:Rule val compose = createComposeRule()

    private val id = LocationId("1-72837")
    /**
     * JUnit creates a new instance for each test, so each test starts with its own empty list.
     */
    private val calls = mutableListOf<String>()

    private fun show() = compose.setContent {
        YrComposableTheme {
            SetCustomNameView(
                TopBarItem.TopBarLocation(id, "Oslo", "Jobb", false, true, Warnings.NoWarnings, "By i Oslo kommune", "Oslo, Norge", "10 moh", null),
                onSave = { locationId, name -> calls += "save ${locationId.id} $name" },
                onRestoreOriginal = { locationId -> calls += "restore ${locationId.id}" },
                onCancel = { calls += "cancel" },
            )
        }
    }

    @Test
    fun aNewNameIsSavedAndTheOwnNameRestoresIt() {
        show()
        // Save starts disabled while the field still holds the existing name.
        compose.onNodeWithText("Save").assertIsNotEnabled()
        compose.onNodeWithText("Jobb").performTextReplacement("Hytta")
        compose.onNodeWithText("Save").performClick()
        // An empty name disables Save again.
        compose.onNodeWithText("Hytta").performTextReplacement("")
        compose.onNodeWithText("Save").assertIsNotEnabled()
        // After the reset button is pressed, saving calls onRestoreOriginal instead of onSave.
        compose.onNodeWithText("Login custom name modal reset button").performClick()
        compose.onNodeWithText("Save").performClick()
        // Typing the place's own name by hand also counts as restoring: this save gives the third
        // entry, restore, rather than "save 1-72837 Oslo".
        compose.onNodeWithText("Oslo").performTextReplacement("Oslo")
        compose.onNodeWithText("Save").performClick()
        assertEquals(listOf("save 1-72837 Hytta", "restore 1-72837", "restore 1-72837"), calls)
    }

    @Test
    fun aUserNotLoggedInSeesTheLoginAndCloseButtons() {
        compose.setContent {
            YrComposableTheme {
                // The first argument is false, and in that case the login and close buttons are
                // shown and wired to their callbacks.
                EditNameGatePromo(false, Language.English, onLoginClick = { calls += "login" }, onCloseClick = { calls += "close" })
            }
        }
        compose.onNodeWithText("Login cta").performClick()
        compose.onNodeWithContentDescription("Close").performClick()
        assertEquals(listOf("login", "close"), calls)
    }
}
