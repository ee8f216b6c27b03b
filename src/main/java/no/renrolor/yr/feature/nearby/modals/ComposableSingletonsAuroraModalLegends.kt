/*
 * Holds one reusable composable lambda that renders AuroraModalLegends with every ActiveLegends
 * flag set to true, so the moon, aurora, clouds, night and day legends appear together. It is
 * created once through composableLambdaInstance with tracking off and cast to the Composer-and-Int
 * function type.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import no.renrolor.yr.domain.bo.aurora.AuroraInterval

// Shared composable lambda of the aurora legends: a preview with every legend active.
object `ComposableSingletons$AuroraModalLegendsKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 1080800115,
        tracked = false,
        block = @Composable {
            AuroraModalLegends(
                activeLegends =
                    AuroraInterval.ActiveLegends(
                        showMoon = true,
                        showAurora = true,
                        showClouds = true,
                        showNight = true,
                        showDay = true,
                    ),
            )
        },
    ) as Function2<Composer, Int, Unit>
}
