package app.di

import snackbar.SnackbarStateHolder

class EmptyServiceSingleton: (ju.a_2, fu.a_2) -> SnackbarStateHolder {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): SnackbarStateHolder {
        // Takes no dependencies, and every invoke returns a fresh SnackbarStateHolder.
        return SnackbarStateHolder()
    }
}
