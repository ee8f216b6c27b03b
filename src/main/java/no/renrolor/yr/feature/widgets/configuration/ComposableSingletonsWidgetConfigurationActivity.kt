/*
 * Holds one shared composable lambda, created once as a field of an object, that takes a
 * successful widget configuration result and ignores it.
 */
package no.renrolor.yr.feature.widgets.configuration

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationBO

internal object ComposableSingletonsWidgetConfigurationActivity {

    // Content for a successful configuration result; draws nothing.
    internal val `lambda-1`: @Composable (DataResult.Success<out WidgetConfigurationBO>) -> Unit = { _: DataResult.Success<out WidgetConfigurationBO> ->
    }
}
