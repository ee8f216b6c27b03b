/*
 * Renders a settings bottom sheet from a DataResult. A success shows a scrollable list of choice
 * rows, info boxes, subheaders and subtitles; an empty result shows its message with an OK button;
 * any other result draws nothing. Each enabled choice row sends its own intent through
 * intentListener when tapped. The sheet keeps no selection state, so a check mark changes only
 * when the caller passes in a new MultipleChoiceBO. In multiple-selection mode an OK bar sits over
 * the bottom of the list and calls onDismiss; single-selection mode has no bar.
 */
package no.renrolor.yr.feature.settings.multiplechoice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO.Item
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * Entry point that picks a screen by result subtype. Any DataResult other than Success or Empty
 * falls into the empty else branch, so the sheet shows no content at all.
 */
@Composable
fun MultipleChoiceBottomSheet(
    multipleChoiceBOResult: DataResult<MultipleChoiceBO>,
    intentListener: (MultipleChoiceIntent) -> Unit,
    onDismiss: () -> Unit,
) {
    when (multipleChoiceBOResult) {
        is DataResult.Success -> {
            SuccessScreen(
                multipleChoiceBOResult.data,
                intentListener = intentListener,
                onDismiss = onDismiss
            )
        }

        is DataResult.Empty -> {
            EmptyScreen(empty = multipleChoiceBOResult, onDismiss = onDismiss)
        }

        else -> {
        }
    }
}

@Composable
private fun SuccessScreen(
    multipleChoiceBO: MultipleChoiceBO,
    intentListener: (MultipleChoiceIntent) -> Unit,
    onDismiss: () -> Unit,
) {
    // This flag decides two things: whether rows draw a checkbox or a radio button, and whether
    // the OK bar appears below.
    val isMultipleChoice = multipleChoiceBO.type == MultipleChoiceBO.SelectionTypes.Multiple
    // The list is padded at the bottom by the height of the overlaid OK bar so the last row can
    // scroll clear of it. With Multiple the padding is 64dp, matching the 64dp bar; in single mode
    // it is 0dp because no bar is drawn.
    val buttonHeight = if (isMultipleChoice) 64.dp else 0.dp
    val maxHeight = 640.dp
    // The sheet's height is held between 100dp and 640dp. Content taller than 640dp does not grow
    // the sheet; it scrolls inside the Column below.
    Box(
        modifier = Modifier
            .heightIn(min = 100.dp, max = maxHeight)
            .background(YrTheme.colors.surface)
    ) {
        // The scroll modifier comes before the bottom padding, so the padding is part of the
        // scrollable content rather than a fixed gap.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = buttonHeight)
                .fillMaxWidth()
        ) {
            Text(
                modifier = Modifier
                    .padding(16.dp),
                text = multipleChoiceBO.title,
                style = YrTheme.typography.h2
            )
            // Items are drawn in list order, and each one is rendered according to its Item
            // subtype.
            multipleChoiceBO.items.forEach { item ->
                when (item) {
                    is Item.Choice -> {
                        // Accessibility services read this text as the row's state description,
                        // since the checkbox or radio button itself has no click handler.
                        val semanticsMessage = stringResource(
                            if (item.selected) R.string.accessibility_selected else R.string.accessibility_not_selected
                        )
                        // Disabled rows get no clickable modifier, so tapping them sends no
                        // intent.
                        val enabledModifier = if (item.enabled) {
                            Modifier
                                .clickable {
                                    intentListener.invoke(item.intent)
                                }
                        } else {
                            Modifier
                        }
                        // The whole 56dp row is the touch target. The state description is
                        // attached to the row so the selected or not-selected text belongs to the
                        // same node as the click.
                        Row(
                            modifier = Modifier
                                .height(56.dp)
                                .semantics {
                                    stateDescription = semanticsMessage
                                }
                                .then(enabledModifier)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            val checkSize = 56.dp
                            if (isMultipleChoice) {
                                // onCheckedChange is null, so the checkbox only displays
                                // item.selected. A tap is handled by the row's clickable, which
                                // sends one intent per tap.
                                Checkbox(
                                    modifier = Modifier
                                        .size(checkSize),
                                    enabled = item.enabled,
                                    checked = item.selected,
                                    onCheckedChange = null,
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = YrTheme.colors.secondary,
                                        uncheckedColor = YrTheme.colors.onSurfaceWeak,
                                        disabledCheckedColor = YrTheme.colors.colorFillSubtle,
                                        disabledUncheckedColor = YrTheme.colors.colorFillSubtle,
                                    )
                                )
                            } else {
                                // As with the checkbox, onClick is null, leaving the row as the
                                // only click handler.
                                RadioButton(
                                    modifier = Modifier.size(checkSize),
                                    enabled = item.enabled,
                                    selected = item.selected,
                                    onClick = null,
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = YrTheme.colors.secondary,
                                        unselectedColor = YrTheme.colors.onSurfaceWeak,
                                        disabledSelectedColor = YrTheme.colors.colorFillSubtle,
                                        disabledUnselectedColor = YrTheme.colors.colorFillSubtle,
                                    )
                                )
                            }
                            // Disabled rows use the subtle fill colour for text, the same colour
                            // as the disabled controls and icon.
                            val textColor =
                                if (item.enabled) YrTheme.colors.onSurface else YrTheme.colors.colorFillSubtle
                            Text(item.title, color = textColor, style = YrTheme.typography.h4)
                            // Each icon type maps to a drawable, and None maps to null, meaning no
                            // icon. This when is used as a value with no else branch, so any new
                            // IconTypes value needs a branch here.
                            val drawableId = when (item.iconTypes) {
                                MultipleChoiceBO.IconTypes.None -> {
                                    null
                                }

                                MultipleChoiceBO.IconTypes.CurrentLocation -> {
                                    R.drawable.icon_location_target_on_surface
                                }

                                MultipleChoiceBO.IconTypes.LastLocation -> {
                                    R.drawable.icon_location
                                }

                                MultipleChoiceBO.IconTypes.Favorite -> {
                                    R.drawable.icon_star_filled
                                }
                            }
                            // When there is an icon, a weighted Spacer takes up the remaining row
                            // width and pushes the icon to the far end. Without an icon the title
                            // simply ends the row.
                            drawableId?.let {
                                Spacer(modifier = Modifier.weight(1f))
                                // The icon has a null contentDescription, so screen readers skip
                                // it and announce only the title and state.
                                val painter = painterResource(id = it)
                                val tintColor =
                                    if (item.enabled) YrTheme.colors.onSurface else YrTheme.colors.colorFillSubtle
                                Icon(
                                    modifier = Modifier
                                        .padding(end = 16.dp),
                                    painter = painter,
                                    contentDescription = null,
                                    tint = tintColor,
                                )
                            }
                        }
                    }

                    is Item.InfoBox -> {
                        // Padding comes before background, so the first 16dp is an outer margin
                        // outside the rounded grey box. The Text's own 16dp padding then sits
                        // inside the box.
                        Box(
                            modifier = Modifier
                                .padding(16.dp)
                                .background(
                                    YrTheme.colors.colorBackgroundMutedGray,
                                    RoundedCornerShape(8.dp)
                                )
                        ) {
                            Text(
                                item.info,
                                modifier = Modifier
                                    .padding(16.dp),
                                style = YrTheme.typography.text5
                            )
                        }
                    }

                    is Item.SubHeader -> {
                        // The top padding separates each subheader from the item above it. The
                        // subtitle below has no top padding, so it sits directly under the header.
                        Text(
                            item.title,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 16.dp),
                            style = YrTheme.typography.h3
                        )
                        // Subtitle is optional, and the extra Text is drawn only when it is
                        // non-null.
                        item.subtitle?.let {
                            Text(
                                it,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp),
                                style = YrTheme.typography.text5
                            )
                        }
                    }

                    is Item.Subtitle -> {
                        Text(
                            item.subtitle,
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            style = YrTheme.typography.text4
                        )
                    }
                }
            }
        }
        // The bar is declared after the Column, so it is drawn on top of it, aligned to the bottom
        // of the Box. Its surface background hides the list rows that scroll beneath it.
        if (isMultipleChoice) {
            Box(
                modifier = Modifier
                    .height(buttonHeight)
                    .fillMaxWidth()
                    .background(
                        YrTheme.colors.surface
                    )
                    .align(Alignment.BottomCenter)
            ) {
                // OK only dismisses the sheet and sends no intent. Each selection has already been
                // sent from its row when tapped.
                TextButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(16.dp),
                    onClick = onDismiss,
                    content = {
                        Text(
                            text = stringResource(id = R.string.ok),
                            style = YrTheme.typography.h3.copy(color = YrTheme.colors.secondary)
                        )
                    }
                )
            }
        }
    }
}

/**
 * Used for DataResult.Empty. It shows the result's emptyMessage with an OK button that calls
 * onDismiss; no intent can be sent from this screen.
 */
@Composable
private fun EmptyScreen(empty: DataResult.Empty, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(YrTheme.colors.surface)
    ) {
        Text(
            modifier = Modifier
                .padding(16.dp),
            text = empty.emptyMessage, style = YrTheme.typography.h3
        )
        // align(Alignment.End) is the Column's horizontal alignment, so the button is placed at
        // the trailing edge while the message stays at the start.
        Button(
            modifier = Modifier
                .align(Alignment.End)
                .padding(16.dp),
            onClick = onDismiss,
            content = {
                Text(
                    text = stringResource(R.string.ok),
                    style = YrTheme.typography.h3.copy(color = YrTheme.colors.secondary)
                )
            })
    }
}

/**
 * The preview body is empty, so it renders only the theme wrapper and no sheet content.
 */
@NorwegianPreview
@Composable
private fun MultipleChoiceBottomSheetPreview() {
    YrComposableTheme {

    }
}
