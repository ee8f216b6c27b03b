/*
 * Wraps an integer UV severity, produced by rounding an index.
 */
package uv

data class UvSeverity(
    val severity: Int,
)
