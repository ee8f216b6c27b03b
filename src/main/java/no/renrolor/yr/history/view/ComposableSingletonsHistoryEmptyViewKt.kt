/*
 * Keeps one shared composable lambda that only draws HistoryEmptyView, with no arguments and no
 * state of its own.
 */
package no.renrolor.yr.history.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object `ComposableSingletons$HistoryEmptyViewKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    composableLambdaInstance(-781210268, false) @Composable {
      HistoryEmptyView()
    } as @Composable () -> Unit


}
