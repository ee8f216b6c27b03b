package app.ui.colors

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.test.ext.junit.runners.AndroidJUnit4
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The theme colours take the Light token by day and the Dark token in night mode. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class YrColorsDarkModeTest {

    private fun colorsShown(): Pair<Color, Color> {
        var text = Color.Unspecified
        var fill = Color.Unspecified
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            text = YrColors.colorTextBase
            fill = YrColors.colorFillBase
        }
        Robolectric.flushForegroundThreadScheduler()
        return text to fill
    }

    @Test
    fun dayModeReadsLightTokens() {
        val (text, fill) = colorsShown()
        assertEquals(StyleDictionaryColor.colorTextBaseLight, text)
        // The base fill resolves through the chain of black tokens to AltGray 950 by day.
        assertEquals(Color(0xFF00050E), fill)
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeReadsDarkTokens() {
        val (text, fill) = colorsShown()
        assertEquals(StyleDictionaryColor.colorTextBaseDark, text)
        // At night the base fill resolves to white.
        assertEquals(Color(0xFFFFFFFF), fill)
    }
}
