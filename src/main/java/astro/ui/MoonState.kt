package astro.ui

/**
 * The moon card's state: loading, failed, or one day's moon data (events, monthly summary, now, shadow).
 */
sealed interface MoonState {
    data object Loading : MoonState
    data object Failed : MoonState
    data class Success(val data: MoonBO) : MoonState
}
