/*
 * Holds one stored composable lambda that renders TenDayView with empty ten-day data and no-op
 * callbacks.
 */
package no.renrolor.yr.feature.tendays

import androidx.compose.runtime.Composable

import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysBO

object ComposableSingletonsTenDayScreen {
  internal val lambda1: @Composable () -> Unit = {
    TenDayView(TenDaysBO.TenDays(null), true, { }, { }, { })
  }
}
