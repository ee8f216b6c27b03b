/*
 * Draws a survey banner in Jetpack Compose from a SurveyBO value, or nothing when there is no
 * survey. SurveyBannerView branches on the SurveyBO subtype. For SurveyData it builds a rounded
 * blue card holding the survey title and two buttons. Each button passes one of the survey's own
 * intents to the caller's callback. The view keeps no state of its own, so what the buttons do,
 * and whether the banner goes away, is up to the caller recomposing it with a different SurveyBO.
 */
package no.renrolor.yr.common.view.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import timber.log.Timber
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.survey.SurveyBO
import no.renrolor.yr.domain.bo.survey.SurveyIntent
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.views.FlatButton

@Composable
internal fun SurveyBannerView(surveyBO: SurveyBO, intent : (SurveyIntent) -> Unit) {

    // The SurveyData branch builds the card, while the NoSurvey branch emits no UI and only writes
    // a debug log.
    when (surveyBO) {
        is SurveyBO.SurveyData -> {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp, top = 8.dp, end = 8.dp
                    )
                    .size(56.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The Surface colour has alpha 0, so the Surface adds only the rounded shape
                    // and a 6dp shadow; the blue fill comes from the Box inside it.
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        shadowElevation = 6.dp,
                        color = Color.White.copy(alpha = 0f)
                    ) {
                        // Clipping comes before background so the blue fill follows the 8dp
                        // rounded corners instead of filling a square.
                        Box(
                            modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(colorResource(R.color.blue)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                                // The three references tie the children together: the show button
                                // is placed against the close button, and the close button is
                                // placed against the card's end edge.
                                val (title, showButton, closeButton) = createRefs()

                                Text(
                                    modifier = Modifier
                                        .padding(
                                            start = 16.dp,
                                            end = 16.dp,
                                            top = 10.dp,
                                            bottom = 10.dp
                                        )
                                        .constrainAs(title) {
                                            // The title is anchored only at the start, with 16dp
                                            // horizontal and 10dp vertical padding, and is cut off
                                            // after two lines.
                                            start.linkTo(parent.start)
                                        },
                                    text = surveyBO.title,
                                    fontSize = 13.sp,
                                    color = colorResource(R.color.white),
                                    maxLines = 2,
                                    style = YrTheme.typography.text4
                                )

                                FlatButton(
                                    stringResource(R.string.banner_show_button), modifier = Modifier.constrainAs(showButton) {
                                        // The show button sits directly to the left of the close
                                        // button and is centred vertically in the card.
                                        end.linkTo(closeButton.start)
                                        centerVerticallyTo(parent)
                                    },
                                    {
                                        // The banner does not handle the tap itself; it passes the
                                        // survey's showIntent to the caller.
                                        intent(surveyBO.showIntent)
                                    })

                                FlatButton(
                                    stringResource(R.string.close), modifier = Modifier.constrainAs(closeButton) {
                                        // The padding is added after constrainAs, so the close
                                        // button keeps an 8dp gap from the card's end edge.
                                        end.linkTo(parent.end)
                                        centerVerticallyTo(parent)
                                    }.padding(end = 8.dp),
                                    {
                                        // Tapping close only sends closeIntent, so the banner
                                        // stays visible until the caller passes a different
                                        // SurveyBO.
                                        intent(surveyBO.closeIntent)
                                    })
                            }
                        }
                    }
                }
            }
        }
        is SurveyBO.NoSurvey -> Timber.d("No banner view")
    }
}

@Composable
@Preview
internal fun PreviewBanner() {
    // The theme block is empty, so the preview renders no banner content.
    YrComposableTheme {
    }
}
