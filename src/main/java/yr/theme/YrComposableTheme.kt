/*
 * Wraps composable content so that an analytics tracker, the default typography in the base text
 * colour, and a ripple indication in that same colour all reach descendants through composition
 * locals. Reading either app local outside this wrapper throws.
 */
package yr.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics.AnalyticsTracker
import app.analytics.NoOpAnalyticsTracker
import app.ui.colors.YrColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YrComposableTheme(
    analyticsTracker: AnalyticsTracker = NoOpAnalyticsTracker(),
    content: @Composable () -> Unit,
) {
    // These locals are static, so if a provided value changes, the whole content subtree
    // recomposes rather than only the readers.
    CompositionLocalProvider(
        localSnowplowTracker provides analyticsTracker,
        localYrTypography provides defaultTypography(textColor = YrColors.colorTextBase),
        // Ripples take the base text color
        LocalRippleConfiguration provides RippleConfiguration(color = YrColors.colorTextBase),
        LocalIndication provides ripple(color = YrColors.colorTextBase),
    ) {
        content()
    }
}

/**
 * Without a provider, the default factory runs and throws IllegalStateException, so every reader
 * must sit inside YrComposableTheme.
 */
val localSnowplowTracker =
    staticCompositionLocalOf<AnalyticsTracker> { missingTracker() }

private fun missingTracker(): AnalyticsTracker {
    error("LocalSnowplowTracker not initialized")
}
