/*
 * Holds one composable lambda that shows the pressure_label string in the theme's text5 style with
 * 4 dp end padding. Both the object and the lambda are private, so only code inside this object
 * can reach it.
 */
package no.renrolor.yr.feature.graph

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.feature.graph.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

private object GraphScreenComposableSingletons {
    private val lambda1 = @Composable {
        Text(
            modifier = Modifier.padding(end = 4.dp),
            text = stringResource(id = R.string.pressure_label),
            style = YrTheme.typography.text5
        )
    }
}
