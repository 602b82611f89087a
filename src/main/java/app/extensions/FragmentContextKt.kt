/*
 * Builds a LifecycleOwnerInfo from the bottom sheet's view model factory, context, lifecycle and
 * view lifecycle owner, or returns null while the fragment has no context.
 */
package app.extensions

import app.ui.base.BaseBottomSheetDialogFragment
import viewmodel.LifecycleOwnerInfo

fun BaseBottomSheetDialogFragment.buildLifecycleContext(): LifecycleOwnerInfo? {
    val ctx = context ?: return null
    return LifecycleOwnerInfo(
        this,
        viewModelFactory,
        ctx,
        lifecycle,
        viewLifecycleOwner
    )
}
