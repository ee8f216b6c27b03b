/*
 * Groups moon events, info lines, current moon state and shadow data together.
 */
package astro.ui

data class MoonBO(val moonEvents: List<MoonEvent>, val moonInfo: List<String>, val moonNow: MoonNowBO, val shadow: ShadowBO)
