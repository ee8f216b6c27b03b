package nearby.modals

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import no.renrolor.yr.MainActivity
import no.renrolor.yr.YrApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testutil.AppStart

/**
 * Jobs 26, 29 and 32 from the program's start: yr://other_conditions/{2 UV, 3 air pollution} opens the
 * tab with that modal, filled from the API stand-in for the place; its source link goes to the browser
 * (the cards' modals and their more-info sheets: OtherConditionsTest.cardsOpenTheirModalsAndMoreInfo).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h2000dp") // the air-pollution sheet does not scroll: a tall screen shows its source card
class NearbyModalsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = AppStart.stop()

    private fun settle() = repeat(4) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        compose.mainClock.advanceTimeBy(250)
        AppStart.layout()
        Thread.sleep(50)
    }

    private fun until(text: String): List<String> {
        repeat(40) { if (AppStart.texts(activity).any { it.startsWith(text) }) return AppStart.texts(activity); settle() }
        return AppStart.texts(activity)
    }

    /** Opens yr://other_conditions/[modal] with a browser on the device, and follows the modal's source link. */
    private fun followSourceLink(modal: Int, link: String): String? {
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        val browser = ComponentName("org.browser", "org.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https"); addCategory(Intent.CATEGORY_DEFAULT) })
        activity = AppStart.start(uri = "yr://other_conditions/$modal")
        val texts = until(link)
        AppStart.click(activity, texts.first { it.startsWith(link) }, seconds = 0)
        settle()
        return shadowOf(activity).nextStartedActivity?.dataString
    }

    @Test
    fun uvModalOpensWithItsSourceLink() {
        val url = followSourceLink(2, "Source dsa.no")
        assertTrue(url, url!!.startsWith("http") && "/pages/uv/1-72837" in url)
    }

    @Test
    fun airPollutionModalOpensWithItsSourceLink() {
        val url = followSourceLink(3, "Source label ")
        assertTrue(url, url!!.startsWith("http"))
    }
}
