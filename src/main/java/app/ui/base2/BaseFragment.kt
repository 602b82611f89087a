/*
 * Base fragment that has Dagger fill in a view model factory and shared preferences when it
 * attaches, so subclasses can use both afterwards.
 */
package app.ui.base2

import android.content.Context
import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are set before any attach-time work
        // in the base class.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }
}
