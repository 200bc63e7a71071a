/*
 * Base ViewModel that owns one CompositeDisposable for subclass subscriptions and disposes all of
 * them when the ViewModel is cleared.
 */
package Sai2D.Girly.wallpaper.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    protected fun getDisposables(): CompositeDisposable = disposables

    override fun onCleared() {
        super.onCleared()
        // Logs only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("vm cleared")
        }
        // After this, any disposable added is disposed immediately.
        disposables.dispose()
    }
}
