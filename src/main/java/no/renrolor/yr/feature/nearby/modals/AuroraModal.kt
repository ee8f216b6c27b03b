/*
 * Renders the aurora forecast modal from an AuroraBOModel. Loading and failed models show
 * placeholders. A successful model shows a header with an external-info button, the selected
 * interval's label, badges and Kp index, a cloud strip under an interactive aurora chart, a
 * TalkBack stepper and the legends. One selected-interval state feeds all the text rows. The
 * aurora chart writes it through its selection callback, and the TalkBack view writes it together
 * with a separate index that is pushed back into the chart. Both states live inside key(auroraBO),
 * so a new model discards them and starts again at the first interval.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import java.time.Instant
import java.time.ZonedDateTime
import no.renrolor.yr.chart.nativeview.TalkBackChartView
import no.renrolor.yr.chart.nativeview.aurora.AuroraChartView
import no.renrolor.yr.chart.nativeview.aurora.data.AuroraChartData
import no.renrolor.yr.chart.nativeview.aurora.data.toChartData
import no.renrolor.yr.chart.nativeview.cloud.CloudChartView
import no.renrolor.yr.chart.nativeview.cloud.data.CloudChartData
import no.renrolor.yr.chart.nativeview.cloud.data.toCloudData
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.aurora.AuroraInterval
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.feature.nearby.cards.utils.NearbyBadge
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview
import no.renrolor.yr.library.commonui.extensions.addAlpha
import no.renrolor.yr.library.commonui.extensions.isTouchExplorationEnabled

@Composable
fun AuroraModal(auroraBO: AuroraBOModel, intent: (NearbyIntent) -> Unit) {

    val context = LocalContext.current
    // remember(context) reads the accessibility setting only when the context changes, so
    // switching TalkBack on while the modal stays open is not picked up here; the value decides
    // whether the aurora chart takes touch input.
    val isTouchExplorationEnabled = remember(context) { context.isTouchExplorationEnabled() }

    when (auroraBO) {
        AuroraBOModel.Loading -> Loading()
        AuroraBOModel.AuroraFailed -> Failed()
        is AuroraBOModel.AuroraSuccess -> {
            val intervals = auroraBO.intervals

            // An empty success list falls back to the failure view, because intervals.first()
            // below would throw NoSuchElementException and the index-based callbacks would have
            // nothing to look up.
            if (intervals.isEmpty()) {
                Failed()
            } else {
                key(auroraBO) {
                // Reset to the first interval whenever auroraBO changes, otherwise the selection
                // survives recomposition. The chart callback and the TalkBack view both write to it, and
                // the header, badges and Kp line all read it.
                val currentInterval = remember { mutableStateOf(intervals.first()) }
                // Starts at 0 to match intervals.first(). Only the TalkBack focus listener writes
                // it, so a tap on the chart changes currentInterval but leaves this index at the
                // last TalkBack-focused position.
                val indexTalkBack = remember { mutableIntStateOf(0) }
                // The colour follows the Condition subtype of the selected interval: HighActivity
                // gives violet, LowActivity turquoise, and NoActivity the same grey used by the
                // cloud-cover badge.
                val badgeColor = when (currentInterval.value.condition) {
                    is AuroraInterval.Condition.NoActivity -> YrTheme.colors.themeGreyBadge
                    is AuroraInterval.Condition.LowActivity -> YrTheme.colors.themeAuroraTurquoise
                    is AuroraInterval.Condition.HighActivity -> YrTheme.colors.themeAuroraViolet
                }

                Column(
                    modifier = Modifier
                        .background(YrTheme.colors.surface)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            stringResource(R.string.aurora_forecast),
                            style = YrTheme.typography.h3
                        )
                        IconButton(
                            onClick = remember(intent) { { intent(NearbyIntent.MoreInfoClick(NearbyModalInfo.Aurora)) } },
                            content = { OpenExternalIcon() }
                        )
                    }

                    // This reads currentInterval, so it recomposes whenever the chart or TalkBack
                    // selects another interval.
                    Text(
                        text = currentInterval.value.label.long,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = YrTheme.colors.textDetail,
                        style = YrTheme.typography.text5,
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        NearbyBadge(
                            text = currentInterval.value.condition.conditionText,
                            color = badgeColor
                        )
                        // The cloud badge always stays grey whatever the condition; only its text
                        // changes with the selection.
                        NearbyBadge(
                            text = currentInterval.value.cloudCover.label,
                            color = YrTheme.colors.themeGreyBadge
                        )
                    }

                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_icon_borealis),
                            contentDescription = null,
                            tint = YrTheme.colors.textWeak
                        )

                        // The localized label is joined with ": " and the integer, so kpIndex 12
                        // from the preview shows as the kp_index text followed by ": 12".
                        Text(
                            text = stringResource(R.string.kp_index) + ": ${currentInterval.value.kpIndex}",
                            style = YrTheme.typography.text5,
                        )
                    }

                    // TopStart puts both chart views at the same origin, so the 40dp cloud strip
                    // and the 160dp aurora chart overlap, with the aurora chart drawn on top
                    // because it is added later.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The factory runs only when the view is created, and there is no update
                        // block, so the cloud data is bound once per auroraBO; a new model
                        // recreates the view through the enclosing key.
                        AndroidView(
                            factory = { ctx ->
                                CloudChartView(ctx).apply {
                                    bindTo(
                                        auroraBO.toCloudData(),
                                        CloudChartData.ChartColor(
                                            backgroundClip = ContextCompat.getColor(
                                                ctx,
                                                R.color.theme_surface
                                            )
                                        )
                                    )
                                }
                            },
                            modifier = Modifier.height(40.dp)
                        )
                        // The state object stays the same for the lifetime of the key, so the
                        // lambda is created once. Because the update block reads
                        // indexTalkBack.intValue, AndroidView reruns it whenever TalkBack focus
                        // changes that index, and selectInterval moves the chart highlight to
                        // match.
                        val updateChart: (AuroraChartView) -> Unit = remember(indexTalkBack) {
                            { chartView -> chartView.selectInterval(indexTalkBack.intValue) }
                        }
                        AndroidView(
                            factory = { ctx ->
                                AuroraChartView(ctx).apply {
                                    // Colours and condition labels are resolved from the view
                                    // context's resources once, at creation; chartData is built
                                    // from the same auroraBO whose intervals the callbacks index
                                    // into.
                                    bindTo(
                                        chartData = auroraBO.toChartData(showLabels = true),
                                        chartColor = AuroraChartData.ChartColor(
                                            info = ContextCompat.getColor(ctx, R.color.theme_text_weak),
                                            lines = ContextCompat.getColor(ctx, R.color.theme_divider),
                                            selected = ContextCompat.getColor(ctx, R.color.theme_aurora_select),
                                            selectedMultiplyBlend = resources.getBoolean(R.bool.isDayMode),
                                            graphGradientStart = ContextCompat.getColor(ctx, R.color.theme_aurora_graph_1),
                                            graphGradientEnd = ContextCompat.getColor(ctx, R.color.theme_aurora_graph_2),
                                            backgroundTransparrent = ContextCompat.getColor(ctx, R.color.theme_surface).addAlpha(125),
                                        ),
                                        conditionLabel = AuroraChartData.ConditionLabel(
                                            noActivity = resources.getString(R.string.aurora_no_activity),
                                            lowActivity = resources.getString(R.string.aurora_low_activity),
                                            highActivity = resources.getString(R.string.aurora_high_activity),
                                        ),
                                        onItemSelected = { currentInterval.value = intervals[it] },
                                        touchEnabled = !isTouchExplorationEnabled,
                                        showLines = true,
                                    )
                                }
                            },
                            modifier = Modifier.height(160.dp),
                            update = updateChart
                        )
                    }

                    // Lets TalkBack users step through the intervals and hear each one announced
                    AndroidView(
                        factory = { ctx ->
                            TalkBackChartView(ctx).apply {
                                // intervalCount bounds the indexes the listener can receive. The
                                // listener first sets the index, which makes the chart reselect
                                // through updateChart, then the interval, which refreshes the text
                                // rows, and then speaks talkBackText. For example, focusing index
                                // 1 in the preview turns the badge grey (NoActivity), moves the
                                // chart to 1 and announces "10".
                                bindTo(
                                    intervalCount = intervals.size,
                                    onFocusListener = { index ->
                                        val interval = intervals[index]
                                        indexTalkBack.intValue = index
                                        currentInterval.value = interval
                                        announceForAccessibility(interval.talkBackText)
                                    },
                                )
                            }
                        },
                    )

                    // The legends come last and depend only on the model's activeLegends flags,
                    // not on the selected interval.
                    AuroraModalLegends(auroraBO.activeLegends)
                }
                }
            }
        }
    }
}

/**
 * Shows the modal with a fixed success model under the app theme, using the Norwegian preview
 * annotation.
 */
@NorwegianPreview
@Composable
private fun AuroraModalPreview() {
    YrComposableTheme {
        Box {
            // Two intervals share the same time, Kp value and cloud cover and differ only in
            // condition, HighActivity then NoActivity, so moving the selection switches the first
            // badge from violet to grey.
            AuroraModal(
                auroraBO = AuroraBOModel.AuroraSuccess(
                    activeLegends = AuroraInterval.ActiveLegends(
                        highCloud = true,
                        middleCloud = true,
                        lowCloud = true,
                        fogCloud = true,
                        auroraActivity = true,
                    ),
                    intervals = listOf(
                        AuroraInterval(
                            time = ZonedDateTime.now().toLocalDateTime(),
                            talkBackText = "10",
                            label = AuroraInterval.Label("short", "long"),
                            auroraValue = 100f,
                            cloudCover = AuroraInterval.CloudCover("0-10%", 0, 0, 0, 0, 0),
                            kpIndex = 12,
                            condition = AuroraInterval.Condition.HighActivity("strong"),
                            sunLight = AuroraInterval.SunLight.Day("day"),
                        ),
                        AuroraInterval(
                            time = ZonedDateTime.now().toLocalDateTime(),
                            talkBackText = "10",
                            label = AuroraInterval.Label("short", "long"),
                            auroraValue = 100f,
                            cloudCover = AuroraInterval.CloudCover("0-10%", 0, 0, 0, 0, 0),
                            kpIndex = 12,
                            condition = AuroraInterval.Condition.NoActivity("none"),
                            sunLight = AuroraInterval.SunLight.Day("day"),
                        ),
                    ),
                    is24HourFormat = true,
                    noActivityText = "none",
                    lowValue = 0.2f,
                    highValue = 0.85f,
                ),
                intent = {},
            )
        }
    }
}
