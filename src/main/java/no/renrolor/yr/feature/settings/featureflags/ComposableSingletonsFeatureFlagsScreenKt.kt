/*
 * Holds composable lambdas for the feature flags screen as single shared values: its title, its
 * close icon and its preview content. The preview passes three sample flags that share one name
 * and differ only in their two boolean arguments, plus two empty callbacks, so interacting with it
 * does nothing.
 */
package no.renrolor.yr.feature.settings.featureflags

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import no.renrolor.yr.domain.bo.featureflags.FeatureFlagBO
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Each property is created once, when the object is initialized, so every use shares the same
 * lambda instance instead of building a new one.
 */
internal object ComposableSingletonsFeatureFlagsScreenKt {

    // Title of the feature flags screen
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = "Feature flags", style = YrTheme.typography.h4)
    }

    // Navigation icon closing the screen
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            painterResource(no.renrolor.yr.feature.settings.R.drawable.icon_arrow_navigation_24dp),
            stringResource(no.renrolor.yr.feature.settings.R.string.accessibility_close),
            tint = YrTheme.colors.onSurface
        )
    }

    // Preview content with sample flags
    internal val lambda_3: @Composable () -> Unit = {
        FeatureFlagsView(
            listOf(
                FeatureFlagBO("android_enable_map", true, false),
                FeatureFlagBO("android_enable_map", false, false),
                FeatureFlagBO("android_enable_map", false, true)
            ),
            {},
            {}
        )
    }
}
