package shell

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.time.Duration
import no.renrolor.yr.MainActivity
import no.renrolor.yr.common.view.tooltip.Tooltip
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testutil.AppStart

/**
 * Job 12 through MainActivity: the top bar over the other-conditions tab. The empty compose rule drives the frames (its
 * clock stops the endless animations; an open sheet's popup would otherwise poll its position every frame).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class TopBarTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun tearDown() = AppStart.stop()

    /**
     * Settles until [done] holds, for up to a minute of real time: the stand-in servers, Room and the network answer on
     * threads of their own, so a loaded machine needs more real time, not more frames.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            AppStart.layout()
            Thread.sleep(50)
        }
    }

    /** The my-locations drawer's entries: the texts the (closed) drawer shows after the tabs, before its "Edit list". */
    private fun drawer(activity: MainActivity) = AppStart.texts(activity).let { it.subList(it.indexOf("Profile") + 1, it.indexOf("Edit list")) }

    /** The title opens the location-info sheet, whose button adds the place to my locations (the drawer lists it) and removes it; the search icon opens search. */
    @Test
    fun topBarSheetChangesMyLocationsAndSearchOpens() {
        val activity = AppStart.start(intent = Intent(Intent.ACTION_VIEW, Uri.parse("yr://other_conditions/0")))
        until { "Oslo. Is not favorite" in AppStart.texts(activity) }
        AppStart.click(activity, "Oslo. Is not favorite", seconds = 0)
        until { "Add to my locations" in AppStart.texts(activity) }
        val before = drawer(activity)
        AppStart.click(activity, "Add to my locations", seconds = 0)
        until { "Oslo" in drawer(activity) && "Oslo. Is favorite" in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), "Oslo" !in before && "Oslo" in drawer(activity) && "Oslo. Is favorite" in AppStart.texts(activity))
        AppStart.click(activity, "Remove from my locations", seconds = 0)
        until { "Oslo" !in drawer(activity) && "Oslo. Is not favorite" in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), "Oslo" !in drawer(activity) && "Oslo. Is not favorite" in AppStart.texts(activity))
        AppStart.click(activity, "Close sheet", seconds = 0)
        AppStart.click(activity, "Action search", seconds = 0)
        until { "Search hint" in AppStart.texts(activity) }
        assertTrue(AppStart.texts(activity).toString(), "Search hint" in AppStart.texts(activity))
    }

    /** The favourite tooltip closes when tapped and tells the top bar so once. */
    @Test
    fun favouriteTooltipClosesOnTapAndTellsOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity).also(activity::setContentView)
        var closed = 0
        Tooltip(anchor, "Title", "Description", { closed++ }).show()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(activity.application).latestPopupWindow
        popup.contentView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("showing ${popup.isShowing}, closed $closed times", !popup.isShowing && closed == 1)
    }
}
