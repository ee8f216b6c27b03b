/*
 * Supplies the error state of the observations screen as two ready-made composable lambdas, one
 * for a card body and one for a header. Callers pass these lambdas as content slots, while the
 * functions that draw them stay private to the object. The card lambda centres an icon above a
 * message inside the space it is given. The header lambda places ObservationsErrorView in a box of
 * fixed height.
 */
package app.observations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import app.locale.DrawableResources
import app.locale.StringResources
import yr.theme.YrTheme as AppTheme

internal object ObservationsErrorComposables {
    /**
     * Keeping the slot as a stored value makes it a single lambda instance created with the
     * object, which callers can hand to any slot expecting ColumnScope content.
     */
    val cardContentLambda: @Composable ColumnScope.() -> Unit = {
        errorCardContent()
    }

    val headerContentLambda: @Composable () -> Unit = {
        errorHeaderContent()
    }

    /**
     * The ColumnScope receiver only lets this be called inside column content such as the card
     * lambda; the body itself uses no ColumnScope members.
     */
    @Composable
    private fun ColumnScope.errorCardContent() {
        // fillMaxSize together with centre alignment keeps the icon and message in the middle of
        // whatever space the card gives, inset by 16dp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = painterResource(DrawableResources.observationsErrorIcon),
                    contentDescription = null,
                    tint = AppColors.colorTextBase,
                )
                Text(
                    text = stringResource(StringResources.observationsErrorMessage),
                    color = AppColors.colorTextSubtle,
                    style = AppTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

    @Composable
    private fun errorHeaderContent() {
        // Fixed-height container for the error view
        Box(
            modifier = Modifier
                .height(230.dp),
        ) {
            ObservationsErrorView()
        }
    }
}
