/*
 * Pairs an image id with its list of web image variants.
 */
package no.renrolor.innlogging.library.repository.profile

data class Image(val id: String, val webImages: List<WebImage>)
