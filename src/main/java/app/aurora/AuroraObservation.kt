/*
 * Pairs observation text with an image URL that may be absent.
 */
package app.aurora

data class AuroraObservation(
    val text: String,
    val imageUrl: String?
)
