/*
 * Shows three stacked, centred indicators for an aurora forecast interval: aurora strength, cloud
 * cover and light pollution. The public composable first turns the strength into one label, either
 * a percentage built from auroraValue or a localized Kp string, then hands each value to its own
 * private column of a small icon above subtle label text. Cloud cover looks up a weather-symbol
 * drawable for the current light or dark theme. It draws that image only when the resource
 * actually loads, so its text still shows when no icon exists.
 */
package bm

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.aurora.ActivityLevel
import app.aurora.AuroraInterval
import app.ui.colors.YrColors as AppColors
import locale.LocaleDrawables
import locale.LocaleStrings
import app.symbols.WeatherSymbolResolver
import yr.theme.YrTheme as AppTheme

@Composable
fun AuroraKpCloudsAndLightPollution(
    showPercentage: Boolean,
    interval: AuroraInterval,
    lightPollution: ActivityLevel,
    modifier: Modifier = Modifier
) {
    // auroraValue is read as a fraction; for example 0.374 * 100 = 37.4, and toInt truncates it to
    // "37%" rather than rounding.
    val kp = if (showPercentage) {
        "${(interval.auroraValue * 100).toInt()}%"
    } else {
        stringResource(LocaleStrings.kpIndexFormat, interval.kpIndex)
    }
    // The three indicators sit 16 dp apart, while each one keeps only 2 dp between its icon and
    // its label.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        KpIndex(kp)
        CloudCoverage(interval.cloudCoverage)
        LightPollution(lightPollution)
    }
}

@Composable
private fun CloudCoverage(cloudCoverage: AuroraInterval.CloudCoverage) {
    val context = LocalContext.current
    val isDarkMode = isSystemInDarkTheme()
    val symbolCode = cloudCoverage.symbolCode
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The symbol's enum name drives the lookup, and the resulting id is cached per symbolCode
        // across recompositions.
        val iconId = remember(symbolCode) {
            WeatherSymbolResolver.getIconResId(symbolCode.name, context, isDarkMode)
        }
        // This check keeps painterResource from being handed an id that cannot be loaded, which
        // would otherwise fail during composition.
        val hasIcon = remember(iconId) {
            hasDrawable(context, iconId)
        }
        if (hasIcon) {
            Image(painter = painterResource(iconId), contentDescription = null, modifier = Modifier.size(28.dp))
        }
        Text(text = cloudCoverage.description, style = AppTheme.typography.label.copy(color = AppColors.colorTextSubtle))
    }
}

@Composable
private fun KpIndex(kpIndex: String) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The icon has no content description, so the Kp text below it carries the meaning.
        Icon(painter = painterResource(LocaleDrawables.kpIndex), contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.colorIconSubtle)
        Text(text = kpIndex, style = AppTheme.typography.label.copy(color = AppColors.colorTextSubtle))
    }
}

@Composable
private fun LightPollution(activityLevel: ActivityLevel) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(painter = painterResource(LocaleDrawables.lightPollution), contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.colorIconSubtle)
        Text(text = activityLevel.title, style = AppTheme.typography.label.copy(color = AppColors.colorTextSubtle))
    }
}

// Whether the drawable resource can be loaded at all.
private fun hasDrawable(context: Context, resId: Int): Boolean {
    // Any exception from the lookup, such as an unknown id, is treated as no drawable instead of
    // escaping into composition.
    return try {
        ContextCompat.getDrawable(context, resId) != null
    } catch (_: Exception) {
        false
    }
}
