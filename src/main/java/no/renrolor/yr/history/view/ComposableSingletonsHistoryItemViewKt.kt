/*
 * Holds four shared composable lambdas for a history row, each created once and reused on every
 * read. Two are icons tinted with the theme's onSurface colour: a dustbin labelled with the delete
 * accessibility string, and an outline star labelled with the add-favourite action string. The
 * other two call HistoryItemView with opposite inputs, so that both a loaded item and a loading
 * item can be rendered.
 */
package no.renrolor.yr.history.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import no.renrolor.yr.domain.bo.history.HistoryBOLocationForecast
import location.LocationId
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.preview.PreviewMockData

internal object `ComposableSingletons$HistoryItemViewKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    composableLambdaInstance(-623358461, false) @Composable {
      Icon(
          painter = painterResource(id = R.drawable.icon_dustbin),
          contentDescription = stringResource(R.string.accessibility_delete),
          tint = YrTheme.colors.onSurface
      )
    } as @Composable () -> Unit


  internal val `lambda-2`: @Composable () -> Unit =
    composableLambdaInstance(1354414476, false) @Composable {
      Icon(
          painter = painterResource(id = R.drawable.icon_star),
          contentDescription = stringResource(R.string.action_favorite_add),
          tint = YrTheme.colors.onSurface
      )
    } as @Composable () -> Unit


  internal val `lambda-3`: @Composable () -> Unit =
    composableLambdaInstance(95929248, false) @Composable {
      // Loaded case: mock forecast data under LocationId "id", with false as the second argument
      // and a callback that does nothing.
      HistoryItemView(
          HistoryBOItem(
            LocationId("id"),
            PreviewMockData.historyLocationForecastMock
          ),
          false,
          {
          }
      )
    } as @Composable () -> Unit


  internal val `lambda-4`: @Composable () -> Unit =
    composableLambdaInstance(953621962, false) @Composable {
      // Loading case: the forecast is HistoryBOLocationForecast.Loading and the second argument is
      // flipped to true, so the row is drawn with no forecast values.
      HistoryItemView(
          HistoryBOItem(
            LocationId("id"),
            HistoryBOLocationForecast.Loading
          ),
          true,
          {
          }
      )
    } as @Composable () -> Unit


}
