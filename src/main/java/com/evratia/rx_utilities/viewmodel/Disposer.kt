package com.evratia.rx_utilities.viewmodel

import androidx.lifecycle.LifecycleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds disposables for a lifecycle; see [LifecycleDisposer].
 */
interface Disposer : LifecycleObserver {
    fun addDisposable(disposable: Disposable)
}
