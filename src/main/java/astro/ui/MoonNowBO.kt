/*
 * Describes the moon now: a time string, optional horizon and phase texts, and a float elevation.
 */
package astro.ui

data class MoonNowBO(val time: String, val horizonText: String?, val illuminationAndPhaseText: String?, val elevation: Float)
