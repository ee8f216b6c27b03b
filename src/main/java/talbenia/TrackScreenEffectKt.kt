package talbenia

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumeEffectScope
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import app.analytics.AnalyticsTracker
import app.analytics.events.Screen
import app.theme.AppComposableTheme

/**
 * Tracks the screen on every resume, and again when screen changes while resumed.
 */
@Composable
fun TrackScreenEffect(screen: Screen) {
  val tracker = AppComposableTheme.getLocalSnowplowTracker().current
  LifecycleResumeEffect(
    key1 = screen,
    effects = { trackScreenLifecycle(tracker, screen, this) },
  )
}

private fun trackScreenLifecycle(
  tracker: AnalyticsTracker,
  screen: Screen,
  scope: LifecycleResumeEffectScope,
): LifecyclePauseOrDisposeEffectResult {
  // A return from the background counts as another screen view.
  tracker.trackScreen(screen)
  return TrackScreenLifecycleEffect(scope)
}
