/*
 * Drives ZendeskViewModel through a category choice and a submit, then reads the request the
 * Zendesk Support SDK wrote to its requests file in the app's files directory. The SDK singletons
 * are set up before the repository and view model are built.
 */
package settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import feature.feedback.ZendeskCategory
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ZendeskRepository
import support.ZendeskIntent
import support.ZendeskViewModel
import zendesk.core.Zendesk
import zendesk.support.Support

/** Job 49: the feedback form sends the request, with the chosen category's tag, to the local Zendesk store. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ZendeskFeedbackTest {

    @Test
    fun submitStoresTheRequestWithCategoryTag() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Zendesk.INSTANCE.init(context, "http://127.0.0.1:1/", "id", "client")
        Support.INSTANCE.init(Zendesk.INSTANCE)
        val viewModel = ZendeskViewModel(ZendeskRepository(context))

        viewModel.onIntent(ZendeskIntent.SelectCategory(ZendeskCategory.Bug))
        viewModel.onIntent(ZendeskIntent.Submit("Crash", "someone@example.org", "It stopped"))
        // Idling the main looper several times lets work that the submit posts in turn finish
        // before the state and the file are checked.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(viewModel.state.value.hasSubmitted)
        // The last line of the file is the newest request, stored as one JSON object.
        val line = File(context.filesDir, Support.REQUESTS_FILE).readLines().last()
        val json = JSONObject(line)
        assertEquals("Crash", json.getString("subject"))
        assertEquals("someone@example.org", json.getString("email"))
        // The description keeps the user's text and then adds device info after a blank line.
        assertTrue(json.getString("description").startsWith("It stopped\n\nDevice-info:"))
        // The tag at index 2 comes from the Bug category chosen before submitting.
        assertEquals("feil", json.getJSONArray("tags").getString(2))
    }
}
