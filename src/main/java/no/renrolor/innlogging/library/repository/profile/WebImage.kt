/*
 * A single image variant: its URI and its width.
 */
package no.renrolor.innlogging.library.repository.profile

data class WebImage(val uri: String, val width: Int)
