/*
 * Renders a scrollable sheet that shows a multiple-choice settings title followed by one radio row
 * per item. Each row shows the item's selected flag and title, and a tap anywhere on the row
 * passes that item's own intent to onIntent. The sheet keeps no selection state of its own, so the
 * marked row changes only when the caller supplies a new MultipleChoiceBO.
 */
package feature.settings.multiplechoice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.locale.StringResources
import androidx.compose.ui.res.stringResource
import app.settings.MultipleChoiceBO
import app.settings.SettingsAction
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors

@Composable
fun MultipleChoiceBottomSheet(multipleChoice: MultipleChoiceBO, onIntent: (SettingsAction) -> Unit) {
    // Width is held between 100 and 640 dp, so on wide screens the sheet stops growing at 640 dp,
    // and content stays anchored at the top start.
    Box(
        modifier = Modifier
            .widthIn(min = 100.dp, max = 640.dp)
            .background(AppColors.colorBackgroundElevated),
        contentAlignment = Alignment.TopStart
    ) {
        // Vertical scrolling keeps every item reachable when the list is taller than the space the
        // sheet gets.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(16.dp),
                text = multipleChoice.title,
                style = AppTheme.typography.heading
            )
            multipleChoice.items.forEach {
                // The localized label follows each item's selected flag and is resolved again on
                // every recomposition.
                val selectionLabel = stringResource(
                    id = if (it.selected) StringResources.radioSelected else StringResources.radioNotSelected
                )
                Row(
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            testTag = selectionLabel
                        }
                        .clickable {
                            onIntent(it.intent)
                        }
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    RadioButton(
                        modifier = Modifier.size(56.dp),
                        selected = it.selected,
                        colors = AppTheme.radioColors,
                        onClick = null
                    )
                    Text(
                        modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                        text = it.title,
                        style = AppTheme.typography.body,
                        color = AppColors.colorTextBase
                    )
                }
            }
        }
    }
}
