/*
 * Collects Rx subscriptions passed to bindToLifeCycle and disposes them when the ViewModel is
 * cleared; clearDisposable uses clear(), so the container stays usable for later bindings.
 */
package no.renrolor.yr.common

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@Deprecated("Old architecture")
open class BaseViewModel : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()

    protected fun bindToLifeCycle(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        clearDisposable()
    }

    fun clearDisposable() {
        compositeDisposable.clear()
    }
}
