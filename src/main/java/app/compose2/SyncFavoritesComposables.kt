/*
 * Holds composable content for the favorites sync flow: a styled abort-button label for a RowScope
 * slot, a lambda that draws nothing, and a bottom sheet that feeds fixed sample locations into
 * SyncFavoritesView. Each lambda only delegates to the matching render function. This lets the
 * same content be passed wherever a composable parameter of that shape is expected.
 */
package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import app.location.LocationState
import yr.theme.YrTheme
import app.userstate.SyncState
import no.renrolor.yr.R

internal object SyncFavoritesComposables {

    /**
     * The RowScope receiver matches the content slot of Material buttons, which lay out their
     * content in a Row.
     */
    val abortButtonContent: @Composable RowScope.() -> Unit = {
        renderAbortButtonText()
    }

    @Composable
    fun renderAbortButtonText() {
        Text(
            color = YrColors.colorTextAccentCoreBlue,
            text = stringResource(R.string.login_favorites_sync_modal_abort_button),
            textAlign = TextAlign.Center,
            style = YrTheme.typography.label,
        )
    }

    /**
     * Can be passed where a composable argument must be supplied, and draws nothing.
     */
    val emptyLambda: @Composable () -> Unit = {
        renderEmptyPlaceholder()
    }

    @Composable
    fun renderEmptyPlaceholder() {
    }

    val bottomSheetContent: @Composable () -> Unit = {
        renderBottomSheet()
    }

    @Composable
    fun renderBottomSheet() {
        // The fixed 360dp width gives the sheet the same size whatever its host is.
        Box(modifier = Modifier.width(360.dp)) {
            // Every sample entry has the identifier "id", so only the names tell the entries
            // apart.
            val locationModel1 = LocationState.LocationData(identifier = "id", name = "Furuflaten")
            val locationModel2 = LocationState.LocationData(identifier = "id", name = "Bodø")
            val locationModel3 = LocationState.LocationData(identifier = "id", name = "Et kjempelangt stedsnavn")
            val locationModel4 = LocationState.LocationData(identifier = "id", name = "Bragernes torg")
            val locationModel5 = LocationState.LocationData(identifier = "id", name = "Liseberg")
            val locationModel6 = LocationState.LocationData(identifier = "id", name = "Haglebu fjellkirke")
            val emergingFavorites = listOf(
                locationModel1,
                locationModel2,
                locationModel3,
                locationModel4,
                locationModel5,
                locationModel6
            )

            // This second list has eight entries, and six of them share the same name.
            val locationModel7 = LocationState.LocationData(identifier = "id", name = "Konsberg")
            val locationModel8 = LocationState.LocationData(identifier = "id", name = "Hokksund")
            val locationModel9 = LocationState.LocationData(identifier = "id", name = "Holmlia")
            val locationModel10 = LocationState.LocationData(identifier = "id", name = "Holmlia")
            val locationModel11 = LocationState.LocationData(identifier = "id", name = "Holmlia")
            val locationModel12 = LocationState.LocationData(identifier = "id", name = "Holmlia")
            val locationModel13 = LocationState.LocationData(identifier = "id", name = "Holmlia")
            val locationModel14 = LocationState.LocationData(identifier = "id", name = "Holmlia")
            val favorites = listOf(
                locationModel7,
                locationModel8,
                locationModel9,
                locationModel10,
                locationModel11,
                locationModel12,
                locationModel13,
                locationModel14
            )

            // The list named emergingFavorites fills the favorites parameter and the list named
            // favorites fills visited. As a result, favorites gets six entries and visited gets
            // eight.
            val toSync = SyncState.ToSync(favorites = emergingFavorites, visited = favorites)
            // The dismiss and confirm callbacks are empty, so neither action does anything here.
            SyncFavoritesView(
                syncState = toSync,
                onDismiss = {},
                onConfirm = {}
            )
        }
    }
}
