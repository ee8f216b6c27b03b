/*
 * Supplies a SnackbarStateHolder; invoke reads neither the scope nor the parameters and constructs
 * a new holder on every call.
 */
package app.di

import snackbar.SnackbarStateHolder

class SnackbarStateHolderSingleton: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SnackbarStateHolder {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): SnackbarStateHolder {
        return SnackbarStateHolder()
    }
}
