package shell

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import testutil.AppStart

/** Jobs 1-14: the program's start, its gates and the main shell, through MainActivity as the program joins it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {
    @After
    fun tearDown() = AppStart.stop()

    @Test
    fun returningUserReachesTheTabs() {
        val texts = AppStart.texts(AppStart.start())
        assertTrue(texts.toString(), "Tab forecast" in texts && "Tab map" in texts && "Profile" in texts)
    }

    @Test
    fun newUserGoesThroughTheOnboardingPagerToTheTabs() {
        val activity = AppStart.start(onboarded = false)
        AppStart.click(activity, "Onboarding position button")
        AppStart.click(activity, "Give access")
        AppStart.click(activity, "Onboarding notification skip")
        println(AppStart.texts(activity).joinToString("\n"))
        val texts = AppStart.texts(activity)
        assertTrue(texts.toString(), "Tab forecast" in texts)
    }
}
