/*
 * UV state: loading, none, or intervals plus a link and a 24-hour flag.
 */
package uv

sealed interface UvState {
    data object Loading : UvState

    data object NoUv : UvState

    data class UvData(
        val items: List<UvInterval>,
        val link: UVLink,
        val is24Hour: Boolean,
    ) : UvState
}
