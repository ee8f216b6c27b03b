/*
 * Holds widget composable lambdas as object properties, so every call site reuses the same
 * instances; the common view shows a loading spinner.
 */
package app.widget.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.size

internal object WidgetCommonSingletons {
    val commonViewLambda: @Composable () -> Unit = {
        commonViewContent()
    }
    val previewLambda: @Composable ((Nothing) -> Unit) = { _ ->
    }

    @Composable
    private fun commonViewContent() {
        // A 24dp spinner tinted with the theme text colour.
        CircularProgressIndicator(
            modifier = GlanceModifier.size(24.dp),
            color = WidgetStyle.theme.textColor,
        )
    }
}
