/*
 * UV link holding a target URL and its display text.
 */
package uv

data class UVLink(
    val url: String,
    val displayUrl: String,
)
