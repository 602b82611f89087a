/*
 * Builds a LifecycleOwnerInfo from one of three fragment base classes, and all three bodies are
 * the same. Each passes the fragment itself as ViewModelStoreOwner, along with its
 * viewModelFactory, its lifecycle and its viewLifecycleOwner. Each returns null when the fragment
 * has no context.
 */
package app.session

import app.ui.base.BaseBottomSheetDialogFragment
import app.ui.base.BaseDialogFragment
import app.ui.base2.BaseFragment
import viewmodel.LifecycleOwnerInfo

/**
 * Arguments are evaluated in order, so when context is null the function returns null before
 * viewModelFactory or viewLifecycleOwner are read.
 */
fun BaseBottomSheetDialogFragment.bindFragment(): LifecycleOwnerInfo? {
    return LifecycleOwnerInfo(
        context = context ?: return null,
        viewModelStoreOwner = this,
        viewModelFactory = viewModelFactory,
        lifecycle = lifecycle,
        lifecycleOwner = viewLifecycleOwner
    )
}

fun BaseDialogFragment.bindDialogFragment(): LifecycleOwnerInfo? {
    return LifecycleOwnerInfo(
        context = context ?: return null,
        viewModelStoreOwner = this,
        viewModelFactory = viewModelFactory,
        lifecycle = lifecycle,
        lifecycleOwner = viewLifecycleOwner
    )
}

fun BaseFragment.bindActivity(): LifecycleOwnerInfo? {
    return LifecycleOwnerInfo(
        context = context ?: return null,
        viewModelStoreOwner = this,
        viewModelFactory = viewModelFactory,
        lifecycle = lifecycle,
        lifecycleOwner = viewLifecycleOwner
    )
}
