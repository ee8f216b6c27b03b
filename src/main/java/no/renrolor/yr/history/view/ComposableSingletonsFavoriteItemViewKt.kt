/*
 * Holds two shared composable lambdas for the favourite row. One draws the filled-star icon in
 * plain white, labelled with the remove-favourite action string. The other calls FavoriteItemView
 * with a fixed mock item.
 */
package no.renrolor.yr.history.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import location.LocationId
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.white
import no.renrolor.yr.library.commonui.preview.PreviewMockData

internal object `ComposableSingletons$FavoriteItemViewKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    composableLambdaInstance(1651374839, false) @Composable {
      Icon(
          painter = painterResource(id = R.drawable.icon_star_filled),
          contentDescription = stringResource(R.string.action_favorite_remove),
          tint = white
      )
    } as @Composable () -> Unit


  internal val `lambda-2`: @Composable () -> Unit =
    composableLambdaInstance(1902845944, false) @Composable {
      // Same sample input as the edit row: mock forecast under LocationId "id", false, and a
      // callback that does nothing, so only the rendering can be checked here.
      FavoriteItemView(
          HistoryBOItem(
            LocationId("id"),
            PreviewMockData.historyLocationForecastMock
          ),
          false,
          {
          }
      )
    } as @Composable () -> Unit


}
