package uv

/**
 * The mappers count values above 10 as extreme and give negatives fallback results.
 */
internal data class UvSeverity(
    val severity: Int,
)
