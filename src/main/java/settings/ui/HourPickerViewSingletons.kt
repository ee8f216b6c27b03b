package settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.R

/**
 * The hour picker's button label, built once and shared.
 */
internal object HourPickerViewSingletons {
    val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.done))
    }
}
