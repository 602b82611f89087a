/*
 * Collects RxJava disposables and disposes them all when the bound lifecycle reaches ON_DESTROY.
 * bind must be called before addDisposable.
 */
package com.evratia.rx_utilities.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Objects

class LifecycleDisposer : Disposer {

    private var disposables: CompositeDisposable? = null

    fun bind(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        // Each bind creates a new container; a disposed CompositeDisposable disposes anything
        // added to it afterwards at once.
        disposables = CompositeDisposable()
    }

    override fun addDisposable(disposable: Disposable) {
        // Throws NullPointerException with this message if bind was never called.
        Objects.requireNonNull(disposables, "This lifecycle disposer is not bound to a lifecycle.")
        disposables!!.add(disposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables?.dispose()
    }
}
