/*
 * Draws a centred row of square text buttons, one for each label in intervals, and tracks which
 * one is selected. The selection lives in a local int state seeded from defaultSelectedItemIndex.
 * A click updates that state and then reports the index to onItemSelection. Every button reads the
 * state to choose its fill, text colour, stacking order and spoken state. The whole row is merged
 * into one accessibility node.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import app.ui.colors.YrColors
import yr.theme.YrTheme

@Composable
internal fun SegmentedController(
    defaultSelectedItemIndex: Int,
    intervals: List<String>,
    onItemSelection: (selectedItemIndex: Int) -> Unit,
) {
    // The state is keyed on defaultSelectedItemIndex, so if the caller passes a new default, the
    // user's last pick is dropped and selection restarts from that index. Otherwise the pick
    // survives recomposition. An index outside intervals, such as -1, leaves every button
    // unselected.
    val selectedIndex = remember(defaultSelectedItemIndex) { mutableIntStateOf(defaultSelectedItemIndex) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .background(color = YrColors.colorBackgroundBase),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The position of each label in intervals is the index reported back, so the list order
        // defines what each number means to the caller.
        intervals.forEachIndexed { index, title ->
            val colors = if (selectedIndex.intValue == index) {
                ButtonDefaults.buttonColors(
                    containerColor = YrColors.colorFillActive,
                )
            } else {
                ButtonDefaults.buttonColors(
                    containerColor = YrColors.colorBackgroundBase,
                )
            }
            // The state is written before the callback runs, so the highlight moves even when the
            // caller ignores the event.
            TextButton(
                onClick = {
                    selectedIndex.intValue = index
                    onItemSelection(selectedIndex.intValue)
                },
                modifier = Modifier
                    .wrapContentSize()
                    .offset(0.dp, 0.dp)
                    .zIndex(
                        if (selectedIndex.intValue == index) {
                            // The selected button is placed above its siblings in the row's
                            // drawing order.
                            1f
                        } else {
                            0f
                        },
                    ),
                shape = RectangleShape,
                colors = colors,
            ) {
                // The en dash is replaced only in the spoken form, using the R.string.to text; the
                // visible label keeps the dash. For example, 14–18 is read as 14, then that text,
                // then 18, with no spaces added.
                val accessibilityItem = title.replace(
                    oldValue = "–",
                    newValue = stringResource(id = R.string.to),
                )
                val accessibilitySelected = stringResource(id = R.string.accessibility_selected)
                Text(
                    text = title,
                    modifier = Modifier.semantics {
                        contentDescription = accessibilityItem
                        // Unselected items get an empty state description, so only the selected
                        // item announces the accessibility_selected text.
                        stateDescription = if (selectedIndex.intValue == index) {
                            accessibilitySelected
                        } else {
                            ""
                        }
                    },
                    color = if (selectedIndex.intValue == index) {
                        // Selected text uses the base background colour so it stands out against
                        // the active fill.
                        YrColors.colorBackgroundBase
                    } else {
                        YrColors.colorTextSubtle
                    },
                    style = YrTheme.typography.text5,
                )
            }
        }
    }
}

/**
 * Preview with two labels and the first one selected.
 */
@Preview
@Composable
private fun PreviewSegmentedController() {
    YrComposableTheme {
        SegmentedController(
            defaultSelectedItemIndex = 0,
            intervals = listOf("14–18", "18–22"),
            onItemSelection = {},
        )
    }
}

/**
 * Preview with three one-hour labels, also starting on index 0.
 */
@Preview
@Composable
private fun PreviewSegmentedControllerLightning() {
    YrComposableTheme {
        SegmentedController(
            defaultSelectedItemIndex = 0,
            intervals = listOf("0–1", "1–2", "2–3"),
            onItemSelection = {},
        )
    }
}
