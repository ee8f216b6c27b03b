/*
 * Inflates two generated view bindings through an inflater wrapped in the app theme and checks the
 * views each binding exposes. The first binding's splash view must be a Lottie view that accepts
 * the splash raw animation, and its logo must be present with its own id and start gone. The
 * second binding's included toolbar root must be a material toolbar carrying the include's id,
 * with the send button visible.
 */
package no.renrolor.yr

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import no.renrolor.yr.databinding.ActivityStartBinding
import no.renrolor.yr.databinding.ActivityZendeskBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launcher's layout and a layout with an include inflate through their own bindings, in the app's theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    /**
     * A getter, so each read builds a new inflater over the themed context, letting
     * theme-dependent views such as the toolbar resolve their attributes.
     */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(
            ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        )

    @Test
    fun launcherAndBoundLayoutsInflateThroughTheirBindings() {
        val start = ActivityStartBinding.inflate(inflater)
        assertTrue(start.animationSplash is LottieAnimationView)
        assertEquals(R.id.imageViewLogo, start.imageViewLogo?.id)
        assertEquals(View.GONE, start.imageViewLogo?.visibility)
        start.animationSplash.setAnimation(R.raw.appsplash)

        val zendesk = ActivityZendeskBinding.inflate(inflater)
        assertTrue(zendesk.layoutToolbar.root is MaterialToolbar)
        // The binding reaches the toolbar through the include, and the root's id is the include's
        // id.
        assertEquals(R.id.layout_toolbar, zendesk.layoutToolbar.root.id)
        assertEquals(View.VISIBLE, zendesk.buttonSend.visibility)
    }
}
