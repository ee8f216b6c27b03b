/*
 * The settings page is either Loading, or Initialized once its start page is known.
 */
package app.settings

sealed interface PageState {
    data object Loading : PageState
    data class Initialized(val startPage: StartPage) : PageState
}
