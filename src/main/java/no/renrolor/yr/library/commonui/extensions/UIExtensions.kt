/*
 * Reads the screen width in dp inside Compose and checks a Configuration's orientation; an
 * undefined orientation makes both checks false.
 */
package no.renrolor.yr.library.commonui.extensions

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun screenWidth() = LocalConfiguration.current.screenWidthDp.dp.value

fun Configuration.isPortrait(): Boolean = orientation == Configuration.ORIENTATION_PORTRAIT

fun Configuration.isLandscape(): Boolean = orientation == Configuration.ORIENTATION_LANDSCAPE
