/*
 * Builds the pieces of an onboarding notification prompt as composable lambdas: texts styled from
 * YrTheme typography with palette or YrColors colours, a tinted icon, and a two-text container
 * block. Callers take the public lambdas and place them in their own layouts. Each lambda only
 * forwards to a private composable, so the scoped receivers it declares are not used by the
 * content. Two private lambdas render OnboardingNotificationScreen in dialog mode with PreviewData
 * permission status and no-op callbacks, followed by OnboardingPreviewOverlay.
 */
package onboarding

import onboarding4.OnboardingAction
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.ui.colors.YrColors
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.text.style.TextAlign
import permissions.PermissionStatus
import sample.PreviewData
import resources.Drawables
import resources.Strings
import yr.theme.YrTheme

/**
 * Keeps no mutable state; each lambda property is created once when the object is first used and
 * is then shared by every caller.
 */
object OnboardingNotificationComposables {

    /**
     * These empty functions are passed by reference, which fills the required callbacks of
     * OnboardingNotificationScreen without doing anything: dismiss takes no argument and openSys
     * takes an OnboardingAction.
     */
    private fun noOpAction( ) : Unit {}

    private fun noOpActionWithItem(it : OnboardingAction  ) : Unit {}

    private fun noOpDismiss( ) : Unit {}

    private fun noOpDismissWithItem(it : OnboardingAction  ) : Unit {}

    @Composable
    private fun skipButtonContent ( ) {
        val string : String = stringResource(Strings.dialogTitle )
        val dpBody = YrTheme.typography
        val style : TextStyle = dpBody.heading
        Text(text = string, style = style  )
    }

    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a column scope, and it
     * forwards to the extension below.
     */
    val onboardingContainerLambda : @Composable ColumnScope.() -> Unit = { onboardingContainerContent( ) }

    @Composable
    private fun ColumnScope.onboardingContainerContent ( ) {
        val string : String = stringResource(Strings.containerTitle )
        val fillMaxWidth : Modifier = Modifier.fillMaxWidth( )
        val padding : Modifier = fillMaxWidth.padding(top = 10.dp )
        val textColor : Color = ColorPalette.textPrimary
        val dpTitle = YrTheme.typography
        val style : TextStyle = dpTitle.title
        Text(text = string, modifier = padding, color = textColor, textAlign = TextAlign.Center, style = style )
        val string2 : String = stringResource(Strings.containerBody )
        val fillMaxWidth2 : Modifier = Modifier.fillMaxWidth( )
        val padding2 : Modifier = fillMaxWidth2.padding(top = 16.dp )
        val textColor2 : Color = ColorPalette.textPrimary
        val dpBody = YrTheme.typography
        val style2 : TextStyle = dpBody.body
        Text(text = string2, modifier = padding2, color = textColor2, textAlign = TextAlign.Center, style = style2 )
    }

    @Composable
    private fun titleButtonContent ( ) {
        val string : String = stringResource(Strings.dialogPrimaryButton )
        val dpBoldError = YrTheme.typography
        val style : TextStyle = dpBoldError.button
        // Uses the palette's buttonText colour with button typography for the primary action
        // label.
        val color : Color = ColorPalette.buttonText
        Text(text = string, color = color, style = style )
    }

    @Composable
    private fun bodyContent ( ) {
        val string : String = stringResource(Strings.dialogText )
        val dpBody = YrTheme.typography
        val style : TextStyle = dpBody.body
        Text(text = string, style = style  )
    }

    @Composable
    private fun settingsButtonContent ( ) {
        val string : String = stringResource(Strings.dialogSecondaryButton )
        // Styles the secondary action as a link: accent colour from YrColors with link typography.
        val color : Color = YrColors.accent
        val dpLink = YrTheme.typography
        val style : TextStyle = dpLink.link
        Text(text = string, color = color, style = style )
    }

    private val dialogSettingsLambda : @Composable () -> Unit = { dialogContent( ) }

    @Composable
    private fun dialogContent ( ) {
        val permissionStatus : PermissionStatus = PreviewData.permissionStatus()
        // dialog is true and settingsButton is false, so this renders the dialog variant without a
        // settings button.
        OnboardingNotificationScreen(dialog = true, settingsButton = false, permissionStatus = permissionStatus, dismiss = ::noOpDismiss, openSys = ::noOpDismissWithItem  )
        // Emitted after the screen, in the same parent as the screen.
        OnboardingPreviewOverlay()
    }

    val bodyLambda : @Composable () -> Unit = { bodyContent( ) }

    private val permissionDialogLambda : @Composable () -> Unit = { permissionDialogContent( ) }

    /**
     * RowScope receivers let these be passed wherever row-scoped content is expected, though the
     * body ignores the scope.
     */
    val titleButtonLambda : @Composable RowScope.() -> Unit = { titleButtonContent( ) }

    val settingsButtonLambda : @Composable RowScope.() -> Unit = { settingsButtonContent( ) }

    @Composable
    private fun iconContent ( ) {
        val icon : Painter = painterResource(Drawables.dialogIcon )
        val tint : Color = YrColors.accent
        // A null contentDescription marks the icon as decorative, so accessibility services do not
        // announce it.
        Icon(painter = icon, contentDescription = null, tint = tint  )
    }

    @Composable
    private fun permissionDialogContent ( ) {
        val permissionStatus : PermissionStatus = PreviewData.permissionStatus()
        OnboardingNotificationScreen(dialog = true, settingsButton = false, permissionStatus = permissionStatus, dismiss = ::noOpAction, openSys = ::noOpActionWithItem  )
        OnboardingPreviewOverlay()
    }

    val iconLambda : @Composable () -> Unit = { iconContent( ) }

    val skipButtonLambda : @Composable () -> Unit = { skipButtonContent( ) }
}
