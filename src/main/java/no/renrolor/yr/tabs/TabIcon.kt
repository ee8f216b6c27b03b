/*
 * Pairs active and inactive drawable resource ids for one tab icon.
 */
package no.renrolor.yr.tabs

import androidx.annotation.DrawableRes

data class TabIcon(
    @DrawableRes val active: Int,
    @DrawableRes val inactive: Int,
)
