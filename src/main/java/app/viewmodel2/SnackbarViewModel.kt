/*
 * Passes the holder's nullable submission-result state through to the UI. Dismissal is forwarded
 * to the holder's clear.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.feature.submission.SubmitResult
import kotlinx.coroutines.flow.StateFlow
import snackbar.SnackbarStateHolder

class SnackbarViewModel(
    private val snackbarRepository: SnackbarStateHolder
) : ViewModel() {

    val snackbars: StateFlow<SubmitResult?> =
        snackbarRepository.snackbar

    fun dismissSnackbar() = snackbarRepository.clear()
}
