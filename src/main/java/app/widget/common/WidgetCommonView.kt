/*
 * Wraps a Glance app widget's body in a shared frame whose content depends on the state of a
 * WidgetResult. WidgetCommonView runs WidgetSetupEffect on the result's setup.
 * renderTopBarAndContent then applies YrGlanceTheme with the setup's color theme and transparency.
 * renderScaffold chooses what a tap on the whole column does. renderColumn draws a small spacer,
 * the caller's top bar, and then a spinner, an error view or the success content.
 */
package app.widget.common

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.LocalContext
import app.widget3.WidgetIntents
import widget.WidgetError
import widget.WidgetResult
import widget.WidgetSetup

/**
 * Centres an indeterminate progress spinner in the full widget area while the result is still
 * loading.
 */
@Composable
private fun Loading() {
    Box(
        modifier = GlanceModifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            CircularProgressIndicator()
        }
    )
}

@Composable
fun <T> WidgetCommonView(
    result: WidgetResult<T>,
    onClickAction: Action,
    refreshAction: Action,
    topBarContent: @Composable () -> Unit,
    successContent: @Composable (T) -> Unit
) {
    WidgetSetupEffect(result.setup)

    Box(
        modifier = GlanceModifier.fillMaxSize(),
        content = {
            renderTopBarAndContent(result, onClickAction, refreshAction, topBarContent, successContent)
        }
    )
}

@Composable
private fun <T> renderTopBarAndContent(
    result: WidgetResult<T>,
    onClickAction: Action,
    refreshAction: Action,
    topBarContent: @Composable () -> Unit,
    successContent: @Composable (T) -> Unit
) {
    val setup = result.setup
    YrGlanceTheme(setup.colorTheme, setup.transparency) {
        renderScaffold(result, setup, onClickAction, refreshAction, topBarContent, successContent)
    }
}

@Composable
private fun <T> renderScaffold(
    result: WidgetResult<T>,
    setup: WidgetSetup,
    onClickAction: Action,
    refreshAction: Action,
    topBarContent: @Composable () -> Unit,
    successContent: @Composable (T) -> Unit
) {
    // Errors that need the widget to be set up again open its setup instead
    val action = when (result) {
        is WidgetResult.Error -> {
            // An unsupported location keeps the normal click action, while every other error kind
            // not listed here maps to refreshAction, so a tap on the widget runs the refresh
            // action.
            when (result.error) {
                is WidgetError.MissingLocationPermission, is WidgetError.MissingLocationService -> {
                    WidgetIntents.createConfigIntent(LocalContext.current, setup.widgetId)
                }

                is WidgetError.NotSupportedForLocation -> onClickAction
                else -> refreshAction
            }
        }

        else -> onClickAction
    }

    // The clickable sits on the full-size column, so the chosen action applies to a tap anywhere
    // in the widget, including the top bar.
    Column(
        modifier = GlanceModifier.fillMaxSize().clickable(action),
        content = {
            renderColumn(topBarContent, result, successContent)
        }
    )
}

@Composable
private fun <T> renderColumn(
    topBarContent: @Composable () -> Unit,
    result: WidgetResult<T>,
    successContent: @Composable (T) -> Unit
) {
    Spacer(
        GlanceModifier.height(WidgetStyle.smallSpacing)
    )
    topBarContent() // Render the top bar content first

    // The Error branch also passes its showUpdateLocationPermissionButton flag, so the error view
    // can add the permission label beneath the message.
    when (result) {
        is WidgetResult.Loading -> Loading()
        is WidgetResult.Error -> WidgetErrorView(result.error, result.showUpdateLocationPermissionButton)
        is WidgetResult.Success -> successContent(result.data) // Call the success content
    }
}
