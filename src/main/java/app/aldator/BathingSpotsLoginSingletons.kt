/*
 * Exposes three composable lambdas for a title, a body and a text button. Each one forwards to a
 * private composable in this file. The body renders BathingSpotsLoginView with empty intent and
 * dismiss handlers.
 */
package app.aldator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.locale.LocaleDrawables
import app.locale.LocaleStrings
import app.ui.colors.YrColors
import yr.theme.YrTheme

/**
 * Holding the lambdas as fields of an object means each is built only once. Every caller therefore
 * gets the same instance rather than a new lambda per composition.
 */
object BathingSpotsLoginSingletons {
    val titleLambda: @Composable (() -> Unit) = { TitleContent() }
    val bodyLambda: @Composable (() -> Unit) = { LoginBody() }
    /**
     * This lambda has a RowScope receiver, so it can only be invoked from a Row-scoped content
     * slot, such as a button's content.
     */
    val textButtonLambda: @Composable (RowScope.() -> Unit) = { TextButtonContent() }
}

@Composable
private fun LoginBody() {
    BathingSpotsLoginView(
        intent = {},
        onDismiss = {},
    )
}

@Composable
private fun TextButtonContent() {
    return Text(
        text = stringResource(LocaleStrings.legacyLogIn),
        color = YrColors.colorButtonDefaultAccentForeground,
        style = YrTheme.typography.heading,
    )
}

@Composable
private fun TitleContent() {
    return Icon(
        painter = painterResource(LocaleDrawables.loginIcon),
        contentDescription = stringResource(LocaleStrings.close),
        tint = YrColors.colorFillBase,
    )
}
