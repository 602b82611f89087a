/*
 * Pairs this fragment with a factory that turns its View into a ViewBinding, and returns a
 * FragmentViewBindingDelegate built from both.
 */
package app.extensions

import androidx.fragment.app.Fragment
import android.view.View
import androidx.viewbinding.ViewBinding
import com.evratia.android.common.extensions.FragmentViewBindingDelegate

fun <T : ViewBinding> Fragment.createViewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
