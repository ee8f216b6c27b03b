package compose

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

/**
 * LifecycleResumeEffect needs a result from each resume, even when pause and dispose do nothing.
 */
class TrackScreenLifecycleEffect(
  private val scope: LifecycleResumePauseEffectScope,
) : LifecyclePauseOrDisposeEffectResult {
  override fun runPauseOrOnDisposeEffect() {
    // Nothing is tracked when the screen is paused or disposed.
  }
}
