/*
 * Caches one ViewBinding per fragment view. The observer chain set up at construction clears the
 * cache when each view lifecycle is destroyed. getValue then rebuilds the binding from requireView
 * on the next read.
 */
package com.evratia.android.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and drops the binding when the view is destroyed, so
 * the next view gets a fresh one.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Each new view lifecycle gets its own observer, so a fragment that recreates its
                // view clears the binding every time.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    /**
     * requireView throws when this is read while the fragment has no view, such as before
     * onCreateView or after onDestroyView.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBindingFactory(thisRef.requireView()).also { binding = it }
}
