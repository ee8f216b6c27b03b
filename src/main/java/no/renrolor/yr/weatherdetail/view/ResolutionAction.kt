/*
 * Action that launches a pending intent through the activity's resolveIntent, with a
 * ResolutionResultHandler so the fragment reacts to the outcome.
 */
package no.renrolor.yr.weatherdetail.view

import android.app.PendingIntent
import no.renrolor.yr.common.BaseActivity

internal class ResolutionAction(
  private val base: BaseActivity,
  private val pendingIntent: PendingIntent,
  private val fragment: MainFragment) : () -> Unit {
  override fun invoke() {
    base.resolveIntent(pendingIntent, ResolutionResultHandler(fragment))
  }
}
