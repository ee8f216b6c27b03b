package uv

/**
 * Loading and NoUV carry no data; only UVBO holds intervals.
 */
internal sealed interface UvState {
    data object Loading : UvState

    data object NoUV : UvState

    data class UVBO(
        val items: List<UvInterval>,
        val link: UVLink,
        val is24Hour: Boolean,
    ) : UvState
}
