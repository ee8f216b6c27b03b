/*
 * Keeps one shared composable lambda that draws WeatherWarningsImage from the mock warnings data.
 */
package no.renrolor.yr.history.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import no.renrolor.yr.library.commonui.preview.PreviewMockData

internal object `ComposableSingletons$WeatherWarningsImageKt` {
  internal val `lambda-1`: @Composable () -> Unit =
    composableLambdaInstance(-1883590373, false) @Composable {
      WeatherWarningsImage(
          PreviewMockData.weatherWarningsMock.listOfWarnings!!
      )
    } as @Composable () -> Unit


}
