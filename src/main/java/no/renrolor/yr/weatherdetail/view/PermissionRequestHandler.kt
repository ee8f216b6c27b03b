/*
 * Handles a permission request result: the query is recorded in preferences whatever the answer,
 * and only a grant reloads the view.
 */
package no.renrolor.yr.weatherdetail.view

import android.content.Context
import no.renrolor.yr.common.util.PrefUtil

internal class PermissionRequestHandler(private val context: Context, private val fragment: MainFragment) : (Boolean) -> Unit {
  override fun invoke(isGranted: Boolean) {
    PrefUtil.saveQueriedPermission(context, true)
    if (isGranted) {
      fragment.viewDidLoad(forceRefresh = false)
    }
  }
}
