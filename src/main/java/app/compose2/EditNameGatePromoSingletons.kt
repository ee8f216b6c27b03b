/*
 * Holds composable lambdas as properties of one object, so each lambda is built once, when the
 * object is first accessed, and the same instance is handed to every caller. Two of them are
 * shared slot contents: a close icon and a sign-in button label. Two private samples place
 * EditNameGatePromo with empty callbacks, one bare and one inside a centred, size-capped, rounded
 * frame.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.colors.YrColors
import app.settings.Language
import yr.theme.YrTheme

import no.renrolor.yr.R

internal object EditNameGatePromoSingletons {
    /**
     * The icon passes a localized close string as its content description, so screen readers can
     * announce it, and is tinted with the theme's icon colour.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.icon_cross),
            stringResource(R.string.close),
            tint = YrColors.colorIcon
        )
    }

    /**
     * The RowScope receiver lets this lambda be passed straight to any slot that expects Row
     * content.
     */
    val logonButtonText: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.logon),
            color = YrColors.colorButtonDefaultAccentForeground,
            style = YrTheme.typography.button
        )
    }

    // Sample layouts with no-op callbacks.
    private val bokmalSample: @Composable () -> Unit = {
        EditNameGatePromo(
            false,
            Language.NorwegianBokmal,
            onLoginClick = {},
            onCloseClick = {},
        )
    }

    /**
     * The outer box fills the screen with the background colour and centres the promo.
     */
    private val englishSample: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(YrColors.background),
            contentAlignment = Alignment.Center
        ) {
            // The padding comes before the clip, so the corners are rounded on the area inside the
            // 50dp vertical padding. With the 870dp height cap, the promo itself gets at most 870
            // − 2×50 = 770dp of height, and at most 540dp of width.
            Box(
                modifier = Modifier
                    .widthIn(max = 540.dp)
                    .heightIn(max = 870.dp)
                    .padding(vertical = 50.dp)
                    .clip(RoundedCornerShape(32.dp))
            ) {
                // This sample uses true and English, where the bare sample uses false and Bokmål.
                EditNameGatePromo(
                    true,
                    Language.English,
                    onLoginClick = {},
                    onCloseClick = {},
                )
            }
        }
    }
}
