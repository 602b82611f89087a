/*
 * Declares how an adapter gets a data binding for a view type and theme.
 */
package app.widget

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

interface BindingFactory {
    fun createBinding(viewType: Int, parent: ViewGroup, theme: Int): ViewDataBinding
}
