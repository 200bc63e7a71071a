package Sai2D.Girly.wallpaper.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import k.a.a_2

abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    protected fun getDisposables(): CompositeDisposable = disposables

    override fun onCleared() {
        super.onCleared()
        if (a_2.f() > 0) {
            a_2.a(null, "vm cleared")
        }
        // Cancels every subscription added through getDisposables when the ViewModel ends.
        disposables.dispose()
    }
}
