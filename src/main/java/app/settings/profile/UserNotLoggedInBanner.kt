/*
 * Draws a full-width card with a title, a short text, a button that calls the caller's click
 * action, and an illustration to the right of the text. It keeps one remembered flag: the button
 * label's layout callback clears it when the label does not fit. Clearing the flag recomposes the
 * card without the image, which frees width for the text column. The flag is never set back to
 * true while the composable stays in composition.
 */
package app.settings.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import resources.R
import yr.theme.YrTheme

/**
 * The caller's modifier is applied to the card and then forced to full width, so a width set by
 * the caller is overridden.
 */
@Composable
fun userNotLoggedInBanner(
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Controls the illustration; it is hidden when the button label overflows.
    val bannerVisible = remember { mutableStateOf(true) }

    Card(
        modifier = modifier.fillMaxWidth(),
        colors =
            CardDefaults.cardColors(
                containerColor = YrColors.colorBackgroundMutedCoolOrange,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = dimensionResource(id = R.dimen.card_elevation),
            ),
    ) {
        // IntrinsicSize.Min gives the row a bounded height equal to its tallest child's minimum
        // intrinsic height, which the weighted Spacer below needs. Merged semantics let
        // accessibility services read the row's content as one node.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .semantics(mergeDescendants = true) { },
        ) {
            // With fill = false the column may take at most the width left after the image, but it
            // can be narrower when its text is short.
            Column(
                modifier =
                    Modifier
                        .padding(start = 16.dp, top = 16.dp, bottom = 8.dp)
                        .weight(weight = 1f, fill = false),
            ) {
                Text(
                    text = stringResource(id = R.string.login_banner_title),
                    color = YrColors.colorTextDarkenCoolOrange,
                    style = YrTheme.typography.bodyLarge,
                )
                Text(
                    text = stringResource(id = R.string.login_banner_text),
                    color = YrColors.colorTextDarkenCoolOrange,
                    style = YrTheme.typography.bodySmall,
                )
                // Takes the column's leftover height so the button sits at the bottom, for example
                // when the 160dp image is taller than the texts. This depends on the row's bounded
                // height.
                Spacer(modifier = Modifier.weight(weight = 1f, fill = true))

                Button(
                    onClick = onLoginClick,
                    modifier = Modifier.padding(top = 8.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = YrColors.colorFillDarkenCoolOrange,
                        ),
                ) {
                    // onTextLayout runs after every layout of the label, so an overflow found at
                    // any width hides the image from then on.
                    Text(
                        text = stringResource(id = R.string.login_banner_button),
                        color = YrColors.colorBackgroundMutedCoolOrange,
                        style = YrTheme.typography.labelLarge,
                        onTextLayout = {
                            if (it.didOverflowWidth || it.didOverflowHeight) {
                                // Writing state from a layout callback schedules a recomposition;
                                // the label is then measured again with the wider column.
                                bannerVisible.value = false
                            }
                        },
                    )
                }
            }

            // The image is shown only while no overflow has been seen. Its null content
            // description marks it as decorative.
            if (bannerVisible.value) {
                Image(
                    painter = painterResource(id = R.drawable.login_banner_illustration),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(160.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}
