/*
 * Holds two composable lambdas for the edit-favourite row, each built once when the object is
 * first read and then shared by every reader. One draws a dustbin icon tinted with the theme's
 * onSurface colour and labelled with the delete accessibility string. The other calls
 * EditFavoriteItemView with sample data.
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
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.preview.PreviewMockData

internal object `ComposableSingletons$EditFavoriteItemViewKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    composableLambdaInstance(1844648110, false) @Composable {
      Icon(
          painter = painterResource(id = R.drawable.icon_dustbin),
          contentDescription = stringResource(R.string.accessibility_delete),
          tint = YrTheme.colors.onSurface
      )
    } as @Composable () -> Unit


  internal val `lambda-2`: @Composable () -> Unit =
    composableLambdaInstance(1012527524, false) @Composable {
      // Sample row: mock forecast under LocationId "id", false as the second argument and a
      // callback that ignores its calls.
      EditFavoriteItemView(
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
