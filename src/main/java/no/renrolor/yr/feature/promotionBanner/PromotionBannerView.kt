/*
 * Shows a promotion banner when given promotion data, and shows nothing but a debug log otherwise.
 * The banner is a rounded blue strip with a text and two buttons placed by a ConstraintLayout.
 * Taps forward the promotion's show or close intent to the caller's callback. The composable keeps
 * no state, so the banner stays visible until the caller passes a different promotionBO.
 */
package no.renrolor.yr.feature.promotionBanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import no.renrolor.yr.domain.bo.promotion.PromotionBO
import no.renrolor.yr.domain.bo.promotion.PromotionIntent
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.blue
import no.renrolor.yr.library.commonui.compose.theme.white
import no.renrolor.yr.library.commonui.views.FlatButton
import timber.log.Timber

@Composable
fun PromotionBannerView(promotionBO: PromotionBO, intent: (PromotionIntent) -> Unit) {
    when (promotionBO) {
        is PromotionBO.PromotionData -> {
            // The 8dp padding comes before clip and background, so the margin stays outside the
            // blue area. With a 56dp height and an 8dp top padding, the visible blue strip is 48dp
            // tall and 16dp narrower than the parent.
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(blue),
                contentAlignment = Alignment.TopStart
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                ) {
                    // All three refs are created up front because the constraints refer to one
                    // another, including the title's link to openButton, which is declared later.
                    val (title, closeButton, openButton) = createRefs()
                    FlatButton(
                        title = stringResource(R.string.close),
                        modifier = Modifier.constrainAs(closeButton) {
                            centerVerticallyTo(parent)
                            end.linkTo(parent.end)
                        },
                        onClick = {
                            intent.invoke(promotionBO.closeIntent)
                        }
                    )

                    FlatButton(
                        title = stringResource(id = R.string.banner_show_button),
                        modifier = Modifier.constrainAs(openButton) {
                            centerVerticallyTo(parent)
                            // The open button is linked between the title's end and the close
                            // button's start, so it sits in the gap between them and is centred
                            // there by the default bias.
                            linkTo(title.end, closeButton.start)
                        },
                        onClick = {
                            intent.invoke(promotionBO.showIntent)
                        }
                    )

                    Text(
                        text = stringResource(id = R.string.temperature_promo_body),
                        modifier = Modifier.constrainAs(title) {
                            centerVerticallyTo(parent)
                            // The title spans from the parent's start, with a 16dp margin, to the
                            // open button's start.
                            linkTo(
                                start = parent.start,
                                end = openButton.start,
                                startMargin = 16.dp
                            )
                            // fillToConstraints sets the text width to exactly that span, so long
                            // text wraps rather than running under the buttons.
                            width = Dimension.fillToConstraints
                        },
                        color = white,
                        style = YrTheme.typography.text5
                    )
                }
            }
        }
        is PromotionBO.NoPromotion -> {
            // No UI is emitted in this case, and the message is logged on every composition.
            Timber.d("No promotion view")
        }
    }
}

@Preview
@Composable
fun PreviewPromotion() {
    YrComposableTheme {
        // The empty callback means taps do nothing in the preview.
        PromotionBannerView(PromotionBO.PromotionData(PromotionIntent.ShowPromotionIntent, PromotionIntent.ClosePromotionIntent), {})
    }
}
