/*
 * Context helpers that read dimension and integer resources, check touch exploration, find the
 * default home-screen app and read a tablet flag in Compose.
 */
package no.renrolor.yr.library.commonui.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import no.renrolor.yr.library.commonui.R

/**
 * Converts the dimension to whole pixels for the current display.
 */
fun Context.pixels(res: Int): Int {
	return resources.getDimensionPixelSize(res)
}

fun Context.integer(res: Int): Int {
	return resources.getInteger(res)
}

fun Context.isTouchExplorationEnabled() =
	(getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

/**
 * Returns the package name of the OS's current launcher app, or null if one cannot be found.
 */
fun Context.getLauncherPackageName(): String? {
	val intent = Intent(Intent.ACTION_MAIN)
		.addCategory(Intent.CATEGORY_HOME)

	// Null when no activity handles the home intent; with several launchers and no default chosen,
	// the match may be a chooser rather than a launcher.
	val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
	return resolveInfo?.activityInfo?.packageName
}

@Composable
fun isTablet(): Boolean {
	// The value comes from resource qualifiers, so it follows the current configuration.
	return LocalContext.current.resources.getBoolean(R.bool.isTablet)
}
