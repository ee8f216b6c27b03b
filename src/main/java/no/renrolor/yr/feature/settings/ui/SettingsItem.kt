/*
 * Renders one settings row in Compose: an optional icon, a title with an optional subtitle, and,
 * for on/off settings, a switch. The whole row is clickable and hands the item's intent to the
 * caller's listener. The switch takes no input itself, so a toggle only happens through that row
 * click, and the new state has to come back in a new item. ConstraintLayout places the parts
 * against one another, with the text column stretched between the icon and either the switch or
 * the parent's end. getIconResource maps the item's icon type to a drawable, and two previews show
 * the on, off, error-subtitle and no-icon cases.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.setting.SettingsBO.IconType
import no.renrolor.yr.domain.bo.setting.SettingsBO.Item
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * Row clicks are the only thing that calls actionListener, and they pass item.intent unchanged, so
 * for a toggle the listener gets the ToggleOnOff carrying the state shown before the click.
 */
@Composable
fun SettingsItem(
    item: Item.Setting,
    actionListener: (SettingIntent) -> Unit,
) {
    ConstraintLayout(
        modifier =
        Modifier
            .fillMaxWidth()
            .clickable { actionListener(item.intent) },
    ) {
        // toggleRef is created on every composition but is only bound to a composable when the
        // item is a toggle. The icon constraints refer to textRef before the Column that claims it
        // is declared, which ConstraintLayout allows.
        val (iconRef, textRef, toggleRef) = createRefs()

        val icon = getIconResource(item)
        // The else branch still binds iconRef, to a Spacer, so the text column's
        // start.linkTo(iconRef.end) always has an anchor. With no size given, the Spacer leaves
        // the text starting at the parent's start.
        if (icon != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier =
                Modifier.constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    // Linking top and bottom to the text column centres the icon on the title
                    // block rather than on the whole row.
                    top.linkTo(textRef.top)
                    bottom.linkTo(textRef.bottom)
                },
                tint = YrTheme.colors.onBackground,
            )
        } else {
            Spacer(
                modifier =
                Modifier.constrainAs(iconRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            )
        }

        // Check if item is a toggle setting
        val isToggle = item.intent is SettingIntent.ToggleOnOff
        // The text column's end depends on isToggle, so that in toggle rows it stops at the switch
        // instead of running under it.
        Column(
            Modifier.constrainAs(textRef) {
                start.linkTo(iconRef.end)
                if (isToggle) {
                    end.linkTo(toggleRef.start)
                } else {
                    end.linkTo(parent.end)
                }
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints sets the width to the span between the two anchors, so a long
                // title wraps inside that span instead of overlapping the switch.
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(item.title, style = YrTheme.typography.h4)

            // An empty subtitle is left out entirely, so the row shows the title alone.
            if (item.subTitle.isNotEmpty()) {
                // errorSubTitle switches the subtitle from the detail colour to the theme's red.
                // The text stays the same.
                Text(
                    item.subTitle,
                    color = if (item.errorSubTitle) YrTheme.colors.themeRed else YrTheme.colors.textDetail,
                    style = YrTheme.typography.text5,
                )
            }
        }

        // Only show toggle for settings that support it
        if (isToggle) {
            // isToggle is a separate val, so Kotlin does not smart-cast item.intent here. The
            // explicit cast relies on the same type test that set isToggle.
            val toggleIntent = item.intent as SettingIntent.ToggleOnOff
            val isOn = toggleIntent.currentState
            // The description follows the shown state, for example currentState true gives
            // accessibility_setting_on. It is then set on the switch's semantics, because the
            // switch has no label of its own.
            val switchDescription =
                stringResource(
                    if (isOn) {
                        R.string.accessibility_setting_on
                    } else {
                        R.string.accessibility_setting_off
                    },
                )

            // With onCheckedChange null the switch does not react to touch. It only mirrors
            // currentState, and the row click underneath handles the input.
            Switch(
                checked = isOn,
                onCheckedChange = null, // Toggle is handled by row click
                modifier =
                Modifier
                    .fillMaxHeight()
                    .width(56.dp)
                    .semantics { contentDescription = switchDescription }
                    .constrainAs(toggleRef) {
                        end.linkTo(parent.end)
                        top.linkTo(textRef.top)
                        bottom.linkTo(textRef.bottom)
                    },
                colors =
                SwitchDefaults.colors(
                    // For the "on" state
                    checkedThumbColor = YrTheme.colors.surface,
                    checkedTrackColor = YrTheme.colors.secondary,
                    // For the "off" state
                    uncheckedThumbColor = YrTheme.colors.textWeak,
                    uncheckedTrackColor = YrTheme.colors.surface,
                ),
            )
        }
    }
}

/**
 * The when covers each IconType listed and returns a nullable drawable id. IconType.None gives
 * null, which SettingsItem renders as the empty Spacer.
 */
@Suppress("CyclomaticComplexMethod")
@Composable
private fun getIconResource(setting: Item.Setting) =
    when (setting.iconType) {
        IconType.WindUnit -> R.drawable.icon_wind
        IconType.TempUnit -> R.drawable.icon_temperature
        IconType.PrecipitationUnit -> R.drawable.icon_umbrella_open
        IconType.DistanceUnit -> R.drawable.icon_ruler
        IconType.Notification -> R.drawable.icon_bell
        IconType.CurrentLocation -> R.drawable.icon_location_target_on_surface
        IconType.Language -> R.drawable.icon_globe
        IconType.StartPage -> R.drawable.icon_house
        IconType.StartLocation -> R.drawable.icon_location
        IconType.DarkMode -> R.drawable.icon_moon
        IconType.HourFormat -> R.drawable.icon_clock
        IconType.None -> null
    }

/**
 * The three rows share one icon and differ only in toggle state and error flag, so on, off and
 * red-subtitle rendering can be compared side by side.
 */
@Preview
@Composable
private fun PreviewSettingsItem() {
    YrComposableTheme {
        Column {
            SettingsItem(
                item =
                Item.Setting(
                    title = "Title in StartPage sub view",
                    subTitle = "Subtitle in StartPage subview",
                    iconType = IconType.StartPage,
                    intent = SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.Notification, true),
                    errorSubTitle = false,
                ),
                actionListener = {},
            )
            SettingsItem(
                item =
                Item.Setting(
                    title = "Title in StartPage sub view",
                    subTitle = "Subtitle in StartPage subview",
                    iconType = IconType.StartPage,
                    intent = SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.Notification, false),
                    errorSubTitle = false,
                ),
                actionListener = {},
            )
            SettingsItem(
                item =
                Item.Setting(
                    title = "Title in StartPage sub view",
                    subTitle = "Subtitle in StartPage subview",
                    iconType = IconType.StartPage,
                    intent = SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.Notification, false),
                    errorSubTitle = true,
                ),
                actionListener = {},
            )

            HorizontalDivider()
        }
    }
}

/**
 * This preview covers a toggle row with IconType.None, where the Spacer path leaves the text
 * aligned to the row's start.
 */
@Preview
@Composable
@NorwegianPreview
private fun PreviewToggleSettingsItem() {
    YrComposableTheme {
        Column {
            SettingsItem(
                item =
                Item.Setting(
                    title = "Turn on/off",
                    subTitle = "Adjust and go!",
                    iconType = IconType.None,
                    intent = SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.Notification, true),
                    errorSubTitle = false,
                ),
                actionListener = {},
            )
            HorizontalDivider()
        }
    }
}
