/*
 * Holds at most one submission result for a snackbar in a state flow: show replaces it, clear
 * resets it to null.
 */
package snackbar

import app.feature.submission.SubmitResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SnackbarStateHolder {

    private val mutableSnackbar = MutableStateFlow<SubmitResult?>(null)
    val snackbar = mutableSnackbar.asStateFlow()

    fun clear() {
        mutableSnackbar.update { null }
    }

    /**
     * StateFlow skips values equal to its current one, so showing an equal result again emits
     * nothing until clear runs.
     */
    fun show(snackbarBO: SubmitResult) {
        mutableSnackbar.update { snackbarBO }
    }
}
