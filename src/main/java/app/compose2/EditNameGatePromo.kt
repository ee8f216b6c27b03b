/*
 * Shows a full-width promo screen that asks the user to log in. One Box stacks three children: a
 * scrollable column with an image picked by language and theme plus two texts, a close button
 * pinned top-right, and a login area pinned to the bottom. The login area measures its own height
 * into bottomContentHeight, and the scroll column ends with a spacer of that height so its last
 * text can scroll clear of the overlaid button. isWide switches both columns between a centered
 * layout capped at 375dp and full width with 32dp side padding.
 */
package app.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as YrColors
import app.settings.Language
import yr.theme.YrTheme
import util.pxToDp
import no.renrolor.yr.R

@Composable
fun EditNameGatePromo(
    isWide: Boolean,
    language: Language,
    onLoginClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Largest measured height of the bottom login area, reserved at the end of the scrollable content
    var bottomContentHeight by remember { mutableIntStateOf(0) }

    Box(modifier = Modifier.fillMaxWidth().background(YrColors.background())) {

        // On wide screens the width cap and centering come before fillMaxWidth, so the column
        // fills at most 375dp and stays centered. Otherwise it spans the screen minus 32dp on each
        // side.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .then(if (isWide) Modifier.widthIn(max = 375.dp).align(Alignment.TopCenter) else Modifier.padding(horizontal = 32.dp))
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {

            // The when is used as a value with no else branch, so it must cover every Language
            // entry. Each branch then picks the dark or light drawable from the system theme.
            val imageResource = when (language) {
                Language.NorwegianBokmal -> if (isSystemInDarkTheme()) R.drawable.custom_name_promo_dark_nb else R.drawable.custom_name_promo_light_nb
                Language.NorwegianNynorsk -> if (isSystemInDarkTheme()) R.drawable.custom_name_promo_dark_nn else R.drawable.custom_name_promo_light_nn
                Language.English -> if (isSystemInDarkTheme()) R.drawable.custom_name_promo_dark_en else R.drawable.custom_name_promo_light_en
            }

            Image(
                painter = painterResource(imageResource),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center
            )

            // The extra 32dp inset applies only when wide, narrowing the text inside the 375dp
            // column. The narrow layout already gets its 32dp from the column padding.
            Text(
                text = stringResource(R.string.profile_bridge_point_1),
                style = YrTheme.typography.body,
                color = YrColors.textPrimary,
                modifier = Modifier.padding(horizontal = if (isWide) 32.dp else 0.dp)
            )

            Text(
                text = stringResource(R.string.set_custom_name_promo_body),
                style = YrTheme.typography.bodySmall,
                color = YrColors.textSecondary,
                modifier = Modifier.padding(horizontal = if (isWide) 32.dp else 0.dp)
            )

            // Reserves the measured login-area height, converted from pixels by pxToDp, so the
            // texts can scroll above the overlay. It stays zero until the first measurement
            // arrives.
            Spacer(modifier = Modifier.height(pxToDp(bottomContentHeight)))
        }

        // Declared after the scroll column, so it draws on top of the content and stays fixed
        // while the content scrolls.
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp).align(Alignment.TopCenter)
        ) {
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.background(YrColors.closeButtonBackground(), CircleShape).align(Alignment.TopEnd)
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_cross),
                    contentDescription = stringResource(R.string.close),
                    tint = YrColors.closeButtonIcon(),
                )
            }
        }

        // Declared last, so the gradient and login button draw over the scrolled content.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onGloballyPositioned {
                    // Only growth is stored, so a later smaller measurement leaves the reserved
                    // space unchanged. Each larger value writes state and recomposes the spacer
                    // with the new height.
                    val height = it.size.height
                    if (height > bottomContentHeight) {
                        bottomContentHeight = height
                    }
                }
        ) {
            // The 70dp gradient fades from transparent to the background colour where scrolled
            // text meets the login area. Its height counts toward the measured height.
            Box(
                modifier = Modifier
                    .height(70.dp)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(0f to Color.Transparent, 1f to YrColors.background()))
            )

            Box(
                modifier = Modifier.background(YrColors.background()).fillMaxWidth()
            ) {
                Column(
                    modifier = if (isWide) {
                        Modifier.widthIn(max = 375.dp).align(Alignment.Center)
                    } else {
                        Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                    }
                ) {
                    Button(
                        onClick = onLoginClick,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = YrColors.buttonBackground)
                    ) {
                        Text(stringResource(R.string.login_cta))
                    }
                }
            }
        }
    }
}
