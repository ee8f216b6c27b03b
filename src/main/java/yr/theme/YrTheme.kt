/*
 * Gathers the Material 3 component colour sets and the current typography behind one object, so
 * screens read YrTheme members instead of calling the Material defaults themselves. Each colour
 * getter builds a fresh set from YrColors on every read, and it must run in composition because
 * the Material defaults functions are composable. Typography reads a composition local, so it is
 * only available beneath YrComposableTheme.
 */
package yr.theme

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.ui.colors.YrColors

object YrTheme {

    /**
     * Selected radios take the accent blue and unselected ones the subtle stroke. Both disabled
     * states share one grey, so disabled selection is not told apart by colour.
     */
    val radioColors: RadioButtonColors
        @Composable get() = RadioButtonDefaults.colors(
            selectedColor = YrColors.colorFillAccentCoreBlue,
            unselectedColor = YrColors.colorStrokeSubtle,
            disabledSelectedColor = YrColors.colorStrokeSubtleGray,
            disabledUnselectedColor = YrColors.colorStrokeSubtleGray,
        )

    /**
     * Only thumb and track colours for checked and unchecked are set, and every colour not named
     * here, such as the disabled ones, keeps the Material default.
     */
    val switchColors: SwitchColors
        @Composable get() = SwitchDefaults.colors(
            checkedThumbColor = YrColors.colorBackgroundBase,
            checkedTrackColor = YrColors.colorFillActive,
            uncheckedThumbColor = YrColors.colorTextSubtle,
            uncheckedTrackColor = YrColors.colorBackgroundBase,
        )

    /**
     * The container is the base background in every state, so focus, error and disabled show only
     * through label, indicator, text and cursor colours. All error parts use the error text
     * colour.
     */
    val textFieldColors: TextFieldColors
        @Composable get() = TextFieldDefaults.colors(
            focusedContainerColor = YrColors.colorBackgroundBase,
            unfocusedContainerColor = YrColors.colorBackgroundBase,
            focusedLabelColor = YrColors.colorFillAccentCoreBlue,
            unfocusedLabelColor = YrColors.colorTextSubtle,
            focusedIndicatorColor = YrColors.colorFillAccentCoreBlue,
            unfocusedIndicatorColor = YrColors.colorTextSubtle,
            unfocusedTextColor = YrColors.colorTextBase,
            cursorColor = YrColors.colorTextBase,
            focusedTextColor = YrColors.colorTextBase,
            disabledTextColor = YrColors.colorTextSubtle,
            errorContainerColor = YrColors.colorBackgroundBase,
            errorTextColor = YrColors.colorTextError,
            errorIndicatorColor = YrColors.colorTextError,
            errorLabelColor = YrColors.colorTextError,
            errorSupportingTextColor = YrColors.colorTextError,
            errorCursorColor = YrColors.colorTextError,
            disabledLabelColor = YrColors.colorTextSubtle,
            disabledIndicatorColor = YrColors.colorTextSubtle,
            disabledContainerColor = YrColors.colorBackgroundBase,
        )

    /**
     * This is ReadOnlyComposable because it only reads a composition local, and it throws when no
     * YrComposableTheme sits above the caller.
     */
    val typography: YrTypography
        @Composable @ReadOnlyComposable get() = localYrTypography.current

    /** Older names for the radio colours and the base background, elevated surface and divider. */
    val radioButtonColors: RadioButtonColors
        /**
         * Delegates to radioColors so both names always yield the same colours.
         */
        @Composable get() = radioColors
    val backgroundColor: Color
        @Composable get() = YrColors.colorBackgroundBase
    val surfaceColor: Color
        @Composable get() = YrColors.colorBackgroundElevated
    val dividerColor: Color
        @Composable get() = YrColors.colorStrokeSubtle
}
