/*
 * Holds two composable lambdas as top-level values. The first renders NearbyView with an empty
 * list, two nulls, OpenFeature.Nothing and no-op callbacks. The second draws a full-screen,
 * centered empty-state message from string and dimension resources, using the theme's colors and
 * type.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The list state is created inside the lambda because rememberLazyListState only works during
 * composition, where it is kept across recompositions.
 */
@Suppress("UnusedPrivateMember")
val nearbyViewPreview: @Composable () -> Unit = {
    NearbyView(
        listOf(),
        null,
        null,
        WidgetConstants.OpenFeature.Nothing,
        {},
        {},
        {},
        rememberLazyListState(),
    )
}

/**
 * Its receiver type is AnimatedVisibilityScope, so the lambda fits where animated content is
 * expected, although the body never uses the receiver.
 */
@Suppress("UnusedPrivateMember")
val nearbyViewAnimatedContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(YrTheme.colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title has padding_xl on three sides but only padding_xs below. With the message's
        // padding_xs on top, the gap between the two texts is twice padding_xs.
        Text(
            text = stringResource(R.string.no_content_title),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_xl),
                top = dimensionResource(R.dimen.padding_xl),
                end = dimensionResource(R.dimen.padding_xl),
                bottom = dimensionResource(R.dimen.padding_xs),
            ),
            color = YrTheme.colors.onBackground,
            style = YrTheme.typography.h2,
        )

        // Unlike the title, the message sets TextAlign.Center, so wrapped lines are centered too.
        Text(
            text = stringResource(R.string.no_content_environment_message),
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_xl),
                top = dimensionResource(R.dimen.padding_xs),
                end = dimensionResource(R.dimen.padding_xl),
                bottom = dimensionResource(R.dimen.padding_xl),
            ),
            color = YrTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = YrTheme.typography.text4,
        )
    }
}
