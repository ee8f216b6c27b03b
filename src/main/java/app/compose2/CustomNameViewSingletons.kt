/*
 * Keeps the composable pieces used with SetCustomNameView as values on one object, so each lambda
 * is built once and the same instance is reused wherever it is passed. The button lambdas run in
 * RowScope as button content, the clear lambda draws an icon, and the preview lambda renders
 * SetCustomNameView with sample data.
 */
package app.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.location3.TopBarItem
import app.ui.colors.YrColors
import location.LocationId
import no.renrolor.yr.R
import weather.warnings.Warnings
import yr.theme.YrTheme

object CustomNameViewSingletons {

    /**
     * Copies bodyLarge and overrides only its colour, so this label stays white while keeping the
     * theme's font settings.
     */
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.login_custom_name_modal_save_button),
            style = YrTheme.typography.bodyLarge.copy(color = Color.White),
        )
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.login_custom_name_modal_cancel_button),
            style = YrTheme.typography.labelLarge,
        )
    }

    /**
     * The clear string serves as the icon's accessibility label, and the tint uses the subtle text
     * colour.
     */
    val clearIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(R.drawable.icon_cross),
            contentDescription = stringResource(R.string.clear),
            tint = YrColors.textSubtle,
        )
    }

    /**
     * All three callbacks ignore their arguments, so saving, restoring or cancelling in this
     * preview changes nothing.
     */
    val cardPreviewLambda: @Composable (() -> Unit) = {
        val previewLocation = TopBarItem.TopBarLocation(
            locationId = LocationId("id"),
            name = "Yr.no",
            customName = "Jobb",
            isFavorite = true,
            isGeoLocation = true,
            warnings = Warnings.NoWarnings,
            region = "Annen kulturdetalj i Bodø kommune",
            subRegion = "Nordland, Norge",
            elevation = "5 moh",
            coordinates = "67.2827, 14.3776"
        )
        SetCustomNameView(
            locationInfo = previewLocation,
            onSave = { _, _ -> },
            onRestoreOriginal = {},
            onCancel = {},
        )
    }
}
