/*
 * Keeps the widget error composables as shared lambda instances. `errorViewLambda` builds a Row
 * whose content is `rowLambda`, which shows the localized error title. `oopsLambda` instead
 * renders `WidgetErrorView` with a fixed missing-background-location-permission error.
 */
package app.widget.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import app.widget2.WidgetStringRes
import widget.WidgetError

internal object WidgetErrorSingletons {
    val rowLambda: @Composable (RowScope.() -> Unit) = {
        errorRowContent(this)
    }
    val errorViewLambda: @Composable () -> Unit = {
        errorViewContent()
    }
    val oopsLambda: @Composable () -> Unit = {
        oopsContent()
    }

    @Composable
    private fun oopsContent() {
        // The "oops" argument and `true` are passed through unchanged to `WidgetErrorView`.
        WidgetErrorView(WidgetError.MissingBackgroundLocationPermission("oops"), true)
    }

    @Composable
    private fun errorRowContent(rowScope: RowScope) {
        // The string is read from Glance's LocalContext, so it resolves against the widget's
        // context.
        val text = LocalContext.current.getString(WidgetStringRes.errorTitle)
        Text(
            text = text,
            modifier = GlanceModifier.padding(horizontal = 8.dp),
            style = WidgetStyle.header4.copy(textAlign = TextAlign.Center)
        )
    }

    @Composable
    private fun errorViewContent() {
        // Reuses the shared `rowLambda` rather than a new lambda on each composition.
        Row(
            content = rowLambda
        )
    }
}
