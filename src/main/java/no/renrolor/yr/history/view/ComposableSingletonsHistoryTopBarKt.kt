/*
 * Holds the top bar's three icon lambdas and two sample bars. Each icon uses the theme's
 * onBackground colour: edit labelled with the edit_list string, settings labelled with the
 * preference action string, and cross labelled with the cancel string. The two samples call
 * HistoryTopBar with the flag set to false and then true, each with two callbacks that do nothing.
 * This lets both states of the bar be drawn from one place.
 */
package no.renrolor.yr.history.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

internal object `ComposableSingletons$HistoryTopBarKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    composableLambdaInstance(1448446128, false) @Composable {
      Icon(
          painter = painterResource(id = R.drawable.icon_edit),
          contentDescription = stringResource(R.string.edit_list),
          tint = YrTheme.colors.onBackground
      )
    } as @Composable () -> Unit


  internal val `lambda-2`: @Composable () -> Unit =
    composableLambdaInstance(-2068801753, false) @Composable {
      Icon(
          painter = painterResource(id = R.drawable.icon_settings),
          contentDescription = stringResource(R.string.action_preference),
          tint = YrTheme.colors.onBackground
      )
    } as @Composable () -> Unit


  internal val `lambda-3`: @Composable () -> Unit =
    composableLambdaInstance(1339686393, false) @Composable {
      Icon(
          painter = painterResource(id = R.drawable.icon_cross),
          contentDescription = stringResource(R.string.cancel),
          tint = YrTheme.colors.onBackground
      )
    } as @Composable () -> Unit


  internal val `lambda-4`: @Composable () -> Unit =
    composableLambdaInstance(373984997, false) @Composable {
      // Flag false, with both callbacks left empty so that taps have no effect.
      HistoryTopBar(
          false,
          {
          },
          {
          }
      )
    } as @Composable () -> Unit


  internal val `lambda-5`: @Composable () -> Unit =
    composableLambdaInstance(-806084143, false) @Composable {
      // Same call with the flag set to true; only this argument differs from the sample above.
      HistoryTopBar(
          true,
          {
          },
          {
          }
      )
    } as @Composable () -> Unit


}
