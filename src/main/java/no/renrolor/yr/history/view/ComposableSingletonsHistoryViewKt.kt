/*
 * Holds the pieces that the history list reuses, plus a full sample screen. The first three
 * lambdas take a LazyItemScope receiver, so they can be passed straight in as lazy-list item
 * content: the empty-state view, the "last visited" heading and an 8 dp gap. Each one ignores its
 * scope. The fourth calls HistoryView with two three-item lists and a single extra item, so that
 * loaded, Loading and Failed forecasts can be seen together.
 */
package no.renrolor.yr.history.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import no.renrolor.yr.domain.bo.history.HistoryBOLocationForecast
import location.LocationId
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.preview.PreviewMockData

internal object `ComposableSingletons$HistoryViewKt` {
  internal val `lambda-1`: @Composable LazyItemScope.() -> Unit =
      composableLambdaInstance(-1500234978, false) @Composable { _: LazyItemScope ->
    HistoryEmptyView()
  } as @Composable LazyItemScope.() -> Unit

  /**
   * The two padding calls add up: 20 dp on top, then 16 dp on both the left and the right, with
   * the h4 style from the theme.
   */
  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit =
      composableLambdaInstance(-1091032313, false) @Composable { _: LazyItemScope ->
    Text(
        text = stringResource(R.string.last_visited),
        modifier = Modifier
            .padding(top = 20.dp)
            .padding(horizontal = 16.dp),
        style = YrTheme.typography.h4
    )
  } as @Composable LazyItemScope.() -> Unit

  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit =
      composableLambdaInstance(345647006, false) @Composable { _: LazyItemScope ->
    Spacer(modifier = Modifier.height(8.dp))
  } as @Composable LazyItemScope.() -> Unit

  internal val `lambda-4`: @Composable () -> Unit =
    composableLambdaInstance(884675397, false) @Composable {
      // First list, with ids fav_1 to fav_3: one mock forecast, one Loading, and one mock copied
      // with its first constructor property set to "Yr.no".
      HistoryView(
          listOf(
            HistoryBOItem(
              LocationId("fav_1"),
              PreviewMockData.historyLocationForecastMock
            ),
            HistoryBOItem(
              LocationId("fav_2"),
              HistoryBOLocationForecast.Loading
            ),
            HistoryBOItem(
              LocationId("fav_3"),
              PreviewMockData.historyLocationForecastMock.copy(
                "Yr.no"
              )
            )
          ),
          listOf(
            HistoryBOItem(
              LocationId("id_1"),
              PreviewMockData.historyLocationForecastMock
            ),
            HistoryBOItem(
              LocationId("id_2"),
              HistoryBOLocationForecast.Failed
            ),
            HistoryBOItem(
              LocationId("id_3"),
              PreviewMockData.historyLocationForecastMock
            )
          ),
          HistoryBOItem(
            LocationId("id"),
            PreviewMockData.historyLocationForecastMock.copy(
              "Snippen"
            )
          ),
          {
          },
          {
          }
      )
    } as @Composable () -> Unit


}
