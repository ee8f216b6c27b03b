/*
 * Keeps three composable lambdas as mutable fields of one object: a row-scoped label, a loading
 * view and a failure view with fixed text.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

object `ComposableSingletons$DataStatusComposeKt` {
    /**
     * Uppercases the retry string with the default locale, so the casing rules follow that locale.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.forecast_failed_retry).uppercase(Locale.getDefault()),
            style = YrTheme.typography.text4,
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        Loading()
    }

    internal var lambda_3: @Composable () -> Unit = {
        Failed(
            failedMsg = "Failed text",
        )
    }
}
