/*
 * Holds the leading icon lambda that LocationToggle passes to its row, and a preview lambda that
 * renders the toggle with fixed sample state and empty callbacks.
 */
package settings.main

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.ToggleDrawables
import app.settings.LocationSetting
import app.settings.LocationToggleBO
import app.ui.colors.YrColors as ThemeColors

internal object LocationToggleSingletons {
    /**
     * Built once in the object, so every LocationToggle gets the same lambda instance. The null
     * contentDescription leaves the icon unannounced, and the row title gives the meaning.
     */
    internal val iconSuffix: @Composable (() -> Unit) = {
        val icon =
            painterResource(id = ToggleDrawables.locationIcon)
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            tint = ThemeColors.colorFillBase
        )
    }

    /**
     * The null exception argument means the resolution button never appears in this preview.
     */
    private val preview: @Composable (() -> Unit) = {
        LocationToggle(
            LocationToggleBO(LocationSetting(true, true, false), false),
            null,
            { },
            { },
        )
    }
}
