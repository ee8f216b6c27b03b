/*
 * Holds fixed composable lambdas for the moon modal: a moon icon tinted with the palette's icon
 * colour, an empty lambda that draws nothing, and a private sample that builds a complete MoonData
 * by hand and renders MoonModalContent in its Success state. The sample text is hard-coded
 * Norwegian rather than read from string resources, so it does not follow the device locale.
 */
package nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import astro.ui.ControlPoints
import astro.ui.MoonBO as MoonData
import astro.ui.MoonEvent
import astro.ui.MoonNowBO as MoonNow
import astro.ui.MoonState as MoonUiState
import astro.ui.ShadowBO as Shadow
import nearby.NearbyIcons
import nearby.NearbyStrings

object ComposableSingletonsMoonModal {
    val moonModalPreview: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = NearbyIcons.moonIcon),
            contentDescription = stringResource(id = NearbyStrings.moonIconDescription),
            tint = ColorPalette.iconColor()
        )
    }

    val emptyModalPreview: @Composable () -> Unit = {}

    /**
     * The data is built bottom-up: two rise and set events, three lines of upcoming events, the
     * current position and the shadow geometry with two control points are passed by position to
     * MoonData, and the second argument to MoonModalContent is a callback that does nothing.
     */
    private val moonModalContentPreview: @Composable () -> Unit = {
        val list = listOf(
            MoonEvent.Moonrise("Måne opp", "kl 19:47", "Nordøst"),
            MoonEvent.Moonset("Måne ned", "kl 13:50", "Sørvest")
        )
        val list2 = listOf(
            "Neste fullmåne: 9. okt. kl. 22:54",
            "Neste nymåne: 25. okt. kl. 12:48",
            "Neste måneformørkelse (delvis): 23 okt. 2023"
        )
        val nowData = MoonNow(
            "I dag kl 12:48",
            "Månen er 9 over horisonten i sørvest",
            "14.0% opplyst, minkende månesigd",
            9.0f
        )
        val shadowData = Shadow(
            6.67f,
            186.67f,
            listOf(
                ControlPoints(1.15f, 1.15f),
                ControlPoints(1.15f, 0.99f)
            )
        )
        val dataPreview = MoonData(
            list,
            list2,
            nowData,
            shadowData
        )

        MoonModalContent(MoonUiState.Success(dataPreview), {})
    }
}
