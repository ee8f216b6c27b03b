/*
 * Holds the small pieces the search screen puts in its bar: a hint text, a back-arrow icon
 * announced as close, and a cross icon announced as cancel. Each piece is a private composable
 * reached only through a stored lambda, so callers pass these lambdas into slots instead of
 * calling the functions. A preview renders SearchView with three identical sample places so the
 * list layout can be checked without data.
 */
package app.search

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.colors.YrColors
import location.LocationId
import no.renrolor.yr.R
import searchmodel.SearchLocation
import searchmodel.SearchState
import yr.theme.YrTheme

object SearchScreenComposables {

    /**
     * The lambdas are built once, when the object is first used, so every read returns the same
     * instance rather than a new lambda on each composition.
     */
    val cancelLambda: @Composable () -> Unit =
        @Composable {
            cancelButton()
        }

    val searchHintLambda: @Composable () -> Unit =
        @Composable {
            searchHintText()
        }

    val closeIconLambda: @Composable () -> Unit = @Composable {
        closeIconButton()
    }

    /**
     * The hint text comes from string resources, so it follows the device language.
     */
    @Composable
    private fun searchHintText() {
        Text(
            style = YrTheme.typography.body,
            text = stringResource(id = R.string.search_hint)
        )
    }

    /**
     * Screen readers announce this arrow drawable with the close string, not as an arrow.
     */
    @Composable
    private fun closeIconButton() {
        Icon(
            painter = painterResource(id = R.drawable.icon_arrow_navigation_24dp),
            tint = YrColors.colorTextBase,
            contentDescription = stringResource(R.string.accessibility_close)
        )
    }

    /**
     * Unlike the arrow, this icon is announced with the cancel string.
     */
    @Composable
    private fun cancelButton() {
        Icon(
            painter = painterResource(id = R.drawable.icon_cross),
            tint = YrColors.colorTextBase,
            contentDescription = stringResource(R.string.cancel)
        )
    }

    @Preview
    @Composable
    private fun searchResultsPreview() {
        // Three equal entries are enough to show how rows repeat in the list.
        val itemsPreview =
            listOf(
                SearchLocation(
                    locationId = LocationId(""),
                    name = "Bodø",
                    subtitle = "By, Bodø (Nordland), 3 moh",
                    distance = "27 m"
                ),
                SearchLocation(
                    locationId = LocationId(""),
                    name = "Bodø",
                    subtitle = "By, Bodø (Nordland), 3 moh",
                    distance = "27 m"
                ),
                SearchLocation(
                    locationId = LocationId(""),
                    name = "Bodø",
                    subtitle = "By, Bodø (Nordland), 3 moh",
                    distance = "27 m"
                )
            )
        // Every callback is an empty lambda and the query is empty, so the preview only shows
        // layout.
        SearchView(
            SearchState.Locations(itemsPreview, true),
            "",
            {},
            {},
            {},
            {},
            {}
        )
    }
}
