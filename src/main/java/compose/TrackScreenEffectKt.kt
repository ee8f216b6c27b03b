/*
 * Reports a screen view to the composition-local analytics tracker each time the lifecycle
 * resumes. Pausing or disposal reports nothing.
 */
package compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import app.analytics.AnalyticsTracker
import app.analytics.events.Screen
import yr.theme.localSnowplowTracker

@Composable
fun TrackScreenEffect(screen: Screen) {
  val tracker = localSnowplowTracker.current
  // The effect is keyed on screen, so a new screen restarts it and tracks again while resumed.
  LifecycleResumeEffect(
    key1 = screen,
    effects = { trackScreenLifecycle(tracker, screen, this) },
  )
}

private fun trackScreenLifecycle(
  tracker: AnalyticsTracker,
  screen: Screen,
  scope: LifecycleResumePauseEffectScope,
): LifecyclePauseOrDisposeEffectResult {
  tracker.trackScreen(screen)
  return TrackScreenLifecycleEffect(scope)
}
