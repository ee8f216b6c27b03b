/*
 * Shows a purple promo card that invites the user to set a custom name in place of the given
 * originalName. A header row holds a badge and a close button that calls onDismiss. Below it come
 * a title with the name in an accent color, a description line and a full-width button that calls
 * onLoginClick. The view keeps no state of its own, so the caller must hide the card after
 * onDismiss.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.ui.colors.YrColors

import compose.HighlightButton

import no.renrolor.yr.R

import yr.theme.YrTheme

@Composable
fun CustomNamePromoView(
    originalName: String,
    onDismiss: () -> Unit,
    onLoginClick: () -> Unit
) {
    // Arrangement.spacedBy(8.dp) puts 8dp between each pair of the four stacked children. Side
    // padding is set on each child and not here, so the unshaped background reaches the card's
    // edges.
    Column(
        modifier = Modifier.background(color = YrColors.colorBackgroundSubtlePurple),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // SpaceBetween pushes the badge to the start and the close button to the far end. The end
        // inset is 8dp against 16dp at the start, so the button sits closer to the edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The rounded accent background wraps only the badge text plus its 8dp padding, so the
            // badge's size follows the label's length.
            Box(
                modifier = Modifier.background(
                    color = YrColors.colorBackgroundAccentPurple,
                    shape = RoundedCornerShape(8.dp)
                )
            ) {
                Text(
                    text = stringResource(R.string.new_exclamation),
                    modifier = Modifier.padding(8.dp),
                    color = YrColors.colorTextWhite,
                    style = YrTheme.typography.label,
                )
            }
            IconButton(
                onClick = onDismiss,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            )
        }
        Text(
            buildAnnotatedString {
                append(stringResource(R.string.set_custom_name_to))
                // The style applies only to text appended inside this block. The resource text
                // stays in the title's darken color and only the name turns accent purple.
                withStyle(style = SpanStyle(color = YrColors.colorTextAccentPurple)){
                    // The leading space keeps the name apart from the resource text. For example,
                    // a resource text followed by "Bergen" renders as that text, a space, then
                    // "Bergen" in purple.
                    append(" $originalName")
                }
            },
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = YrColors.colorTextDarkenPurple,
            style = YrTheme.typography.title
        )
        Text(
            text = stringResource(R.string.profile_banner_description),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = YrColors.colorTextDarkenPurple,
            style = YrTheme.typography.body,
        )
        // The container color matches the card's background, so the button blends into the card.
        // The second padding adds the 16dp bottom margin that closes the card.
        HighlightButton(
            text = stringResource(R.string.profile_banner_button_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            contentColor = YrColors.colorTextDarkenPurple,
            containerColor = YrColors.colorBackgroundSubtlePurple,
            onClick = onLoginClick,
        )
    }
}
