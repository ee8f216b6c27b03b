/*
 * Output callback for the cloud code; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package no.renrolor.yr.library.commonui.utils.visualization

lateinit var ycout: (String) -> Unit
