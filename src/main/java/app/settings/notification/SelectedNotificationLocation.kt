/*
 * Shows the notification settings for one chosen location: a title and description, then a morning
 * card and an aurora card. Data flows one way: the morning and aurora objects are only read for
 * display, and each tap goes back to the caller through a callback. No state is held here, so a
 * switch only changes when the caller recomposes with a new location. The caller owns saving the
 * choices and picking the time.
 */
package app.settings.notification

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.resources.R
import app.settings.SettingsNotificationBO
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme

/**
 * Stacks the header texts and both cards in one Column, with 32dp gaps before each card and 48dp
 * of space after the aurora card.
 */
@Composable
fun SelectedNotificationLocation(
    location: SettingsNotificationBO.NotificationLocation,
    onMorningPushToggle: (Boolean) -> Unit,
    onAuroraPushToggle: (Boolean) -> Unit,
    onPickTimeClick: () -> Unit,
) {
    Column(modifier = Modifier) {
        Text(
            text = location.locationName,
            style = AppTheme.typography.title,
        )
        Text(
            text = stringResource(R.string.notification_location_description),
            style = AppTheme.typography.body.copy(
                color = AppColors.textSubtle
            )
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Only the morning data and its two callbacks go to this card; the aurora toggle is wired
        // to the other card alone.
        MorningCard(
            morning = location.morning,
            onMorningPushToggle = onMorningPushToggle,
            onPickTimeClick = onPickTimeClick,
        )
        Spacer(modifier = Modifier.height(32.dp))
        AuroraCard(
            aurora = location.aurora,
            onAuroraPushToggle = onAuroraPushToggle
        )
        Spacer(modifier = Modifier.height(48.dp))
    }
}

/**
 * The top row toggles the morning push. A second row that opens the time picker exists only while
 * that push is enabled.
 */
@Composable
private fun MorningCard(
    morning: SettingsNotificationBO.Morning,
    onMorningPushToggle: (Boolean) -> Unit,
    onPickTimeClick: () -> Unit,
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.backgroundElevated)
    ) {
        // animateContentSize on this column animates the card's height when the time row is added
        // or removed after isEnabled flips.
        Column(modifier = Modifier.animateContentSize()) {
            // The whole row is the tap target and passes the inverse of the current state, so a
            // tap while isEnabled is true sends false. The Switch below has no handler, so without
            // this clickable the toggle could not be changed.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onMorningPushToggle(!morning.isEnabled) }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, so its content description is null and screen readers
                // skip it. Top alignment keeps it beside the title even when the row's other
                // children are centred vertically.
                Icon(
                    painter = painterResource(R.drawable.ic_morning),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Top),
                    tint = AppColors.icon
                )
                // weight(1f, false) caps this column at the width left over after the icon and
                // switch, but lets it shrink to its text. A long description then wraps instead of
                // pushing the switch out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f, false)
                        .padding(horizontal = 8.dp)
                ) {
                    Text(
                        text = stringResource(R.string.notification_morning_title),
                        style = AppTheme.typography.label,
                    )
                    Text(
                        text = stringResource(R.string.notification_morning_description),
                        style = AppTheme.typography.caption.copy(
                            color = AppColors.textSubtle
                        )
                    )
                }
                // This picks the enabled or disabled string from the current state on each
                // composition. An accessibility service then reads the switch's state as text.
                val switchDescription = stringResource(
                    if (morning.isEnabled) R.string.notification_switch_enabled else R.string.notification_switch_disabled
                )
                // With onCheckedChange set to null, the Switch only displays state and does not
                // react to touch on its own; the clickable row above changes it. Its size is fixed
                // at 56 by 30dp.
                Switch(
                    checked = morning.isEnabled,
                    onCheckedChange = null,
                    modifier = Modifier
                        .height(30.dp)
                        .width(56.dp)
                        .semantics { contentDescription = switchDescription },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.surface,
                        checkedTrackColor = AppColors.accent,
                        uncheckedThumbColor = AppColors.textSubtle,
                        uncheckedTrackColor = AppColors.surface,
                    )
                )
            }
            // Time row, shown only while the morning push is enabled
            if (morning.isEnabled) {
                // The divider sits only inside the enabled branch, so it appears and disappears
                // together with the time row.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    color = AppColors.colorStrokeMutedCoreBlue
                )
                // This row only reports the click. Any new time comes back as morning.morningTime
                // when the caller recomposes with updated data.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onPickTimeClick() }
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f, false)
                            .padding(horizontal = 4.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.notification_time_title),
                            style = AppTheme.typography.label,
                        )
                        Text(
                            text = stringResource(R.string.notification_time_description),
                            style = AppTheme.typography.caption.copy(
                                color = AppColors.textSubtle
                            )
                        )
                    }
                    // The Box draws a small rounded chip behind the time. morningTime is shown
                    // exactly as the caller supplies it, with no formatting here.
                    Box(
                        modifier = Modifier
                            .background(AppColors.colorBackgroundSubtleGray, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = morning.morningTime,
                            style = AppTheme.typography.caption.copy(
                                color = AppColors.colorTextBase
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Uses the same toggle-row layout as the morning card but has no time row. No animateContentSize
 * is applied because the card's height does not depend on isEnabled.
 */
@Composable
private fun AuroraCard(
    aurora: SettingsNotificationBO.Aurora,
    onAuroraPushToggle: (Boolean) -> Unit,
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.backgroundElevated)
    ) {
        // As in the morning card, the row inverts aurora.isEnabled and hands the result to
        // onAuroraPushToggle. It is the only part of this card that accepts a tap.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onAuroraPushToggle(!aurora.isEnabled) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_aurora),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Top),
                tint = AppColors.icon
            )
            Column(
                modifier = Modifier
                    .weight(1f, false)
                    .padding(horizontal = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.notification_aurora_title),
                    style = AppTheme.typography.label,
                )
                Text(
                    text = stringResource(R.string.notification_aurora_description),
                    style = AppTheme.typography.caption.copy(
                        color = AppColors.textSubtle
                    )
                )
            }
            // The spoken switch label follows the current aurora state and uses the same two
            // strings as the morning switch.
            val switchDescription = stringResource(
                if (aurora.isEnabled) R.string.notification_switch_enabled else R.string.notification_switch_disabled
            )
            // This Switch is display-only, since onCheckedChange is null. Its colours and fixed
            // size match the morning switch, so both cards look the same.
            Switch(
                checked = aurora.isEnabled,
                onCheckedChange = null,
                modifier = Modifier
                    .height(30.dp)
                    .width(56.dp)
                    .semantics { contentDescription = switchDescription },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.surface,
                    checkedTrackColor = AppColors.accent,
                    uncheckedThumbColor = AppColors.textSubtle,
                    uncheckedTrackColor = AppColors.surface,
                )
            )
        }
    }
}
