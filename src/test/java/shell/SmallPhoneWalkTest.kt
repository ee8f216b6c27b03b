package shell

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import no.renrolor.yr.SplashScreenActivity
import no.renrolor.yr.YrApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testutil.AppStart
import java.time.Duration

/**
 * The walk from the start on a phone of 360 x 740 dp, by touches at the places the controls are drawn (not by
 * their semantics): the launcher's splash, the onboarding pager, the forecast tab's "Now" sky with its texts and its
 * sideways scroll, the other tabs, and the Profile tab's sign-in. Each control touched, and each text of the "Now"
 * view, has a size and lies on the screen, and no two of those texts lie on top of each other.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneWalkTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppStart.stop()

    private fun run(seconds: Int = 1) = AppStart.settle(seconds, compose.mainClock)

    private fun screen(activity: Activity) = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)

    /** A press and release at ([x], [y]) of [activity]'s window, moving to [toX] on the way, as a finger on a touch screen gives it. */
    private fun touch(activity: Activity, x: Float, y: Float, toX: Float = x) {
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, at: Long, atX: Float) {
            val finger = MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER }
            val place = MotionEvent.PointerCoords().apply { this.x = atX; this.y = y; pressure = 1f; size = 1f }
            val event = MotionEvent.obtain(time, at, action, 1, arrayOf(finger), arrayOf(place), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, time, x)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, time + step * 16L, x + (toX - x) * step / 10)
        send(MotionEvent.ACTION_UP, time + 200, toX)
        run()
    }

    /** Touches the middle of the shown Compose control holding [label] (text or content description) and waits for [next]. */
    private fun touch(activity: MainActivity, label: String, next: String) {
        AppStart.until(20, compose.mainClock) { label in AppStart.texts(activity) }
        run(2) // the screen comes in with an animation
        val control = compose.onAllNodes(hasText(label) or hasContentDescription(label, substring = true), useUnmergedTree = true)[0]
        val bounds = control.fetchSemanticsNode().boundsInWindow
        assertTrue("$label has no size: $bounds", bounds.width > 0 && bounds.height > 0)
        assertTrue("$label is off the screen: $bounds", screen(activity).contains(Rect(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())))
        // Compose reads a touch in its own window root: the finger goes down there, at the control's middle, and lifts a frame later.
        control.performTouchInput { down(center) }
        run()
        control.performTouchInput { up() }
        AppStart.until(20, compose.mainClock) { AppStart.texts(activity).any { next in it } }
        assertTrue("'$next' not reached by touching '$label': ${AppStart.texts(activity)}", AppStart.texts(activity).any { next in it })
    }

    private fun rect(view: View) = Rect().also { view.getGlobalVisibleRect(it) }.takeIf { view.isShown } ?: Rect()

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view).filter { it.isShown && it.text.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun walkFromTheStartReachesEveryControlByTouch() {
        // The launcher's splash: a touch on its animation goes on to MainActivity.
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        run()
        val animation = rect(splash.findViewById(R.id.animation_splash))
        assertTrue("splash animation at $animation", animation.width() > 0 && animation.height() > 0 && screen(splash).contains(animation))
        touch(splash, animation.exactCenterX(), animation.exactCenterY())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        val activity = AppStart.start(onboarded = false)
        touch(activity, "Onboarding position button", "Give access")
        touch(activity, "Give access", "Onboarding notification skip")
        touch(activity, "Onboarding notification skip", "Tab forecast Accessibility selected")

        // The forecast tab's "Now" sky: its texts are filled, sized, on the screen above the tabs, and apart.
        val container = { activity.window.decorView.findViewById<ViewGroup?>(R.id.fragmentContainerView) }
        val temperature = { container()?.findViewById<TextView>(R.id.textViewTemp) }
        AppStart.until(30, compose.mainClock) { temperature()?.text?.isNotEmpty() == true }
        run(2)
        val sky = container()!!
        val tabs = compose.onAllNodes(hasContentDescription("Tab forecast", substring = true), useUnmergedTree = true).fetchSemanticsNodes().first().boundsInWindow
        val shown = texts(sky).map { it to rect(it) }
        assertTrue(shown.map { it.first.text }.toString(), shown.any { it.first === temperature() } && shown.size >= 5)
        for ((view, place) in shown) {
            val name = "${view.resources.getResourceEntryName(view.id)} \"${view.text}\" at $place"
            assertTrue("$name has no size", place.width() > 0 && place.height() > 0)
            assertTrue("$name is off the screen or under the tabs", place.left >= 0 && place.right <= screen(activity).right && place.top >= 0 && place.bottom <= tabs.top)
            for ((other, otherPlace) in shown) if (other !== view) assertTrue("$name lies on \"${other.text}\" at $otherPlace", !Rect.intersects(place, otherPlace))
        }
        // A sideways drag across the sky scrolls it through the hours.
        val scroll = sky.findViewById<View>(R.id.scrollViewVisualizationDetails)
        val middle = rect(sky)
        touch(activity, middle.exactCenterX() + middle.width() / 3, middle.exactCenterY(), middle.exactCenterX() - middle.width() / 3)
        assertTrue("the sky did not scroll", scroll.scrollX > 0)

        touch(activity, "Tab environment", "Tab environment Accessibility selected")
        touch(activity, "Tab map", "Tab map Accessibility selected")
        touch(activity, "Profile Accessibility", "Login banner button")

        // Sign-in: the banner's button opens the login page in the browser.
        touch(activity, "Login banner button", "Login banner button")
        var page: Intent? = null
        AppStart.until(20, compose.mainClock) {
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW && it.data?.scheme == "http" }
            page != null
        }
        assertTrue("the sign-in page did not open", page != null)
    }
}
