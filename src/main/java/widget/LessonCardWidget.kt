/*
 * Shows a lesson card through data binding. inflate builds the card with the given theme, bind
 * gives the binding the LessonViewModel and a lifecycle owner, and destroy clears both before
 * dropping the binding. actions returns the view model's own actions subject, not a new one.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.LessonCardBinding
import app.util.findLifecycleOwner
import app.viewmodel4.LessonViewModel
import io.reactivex.rxjava3.subjects.Subject
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class LessonCardWidget : Widget, ItemFlowSource, ItemInflater {
    override val layoutId: Int
        get() = R.layout.widget_lesson_card

    private var binding: LessonCardBinding? = null

    lateinit var viewModel: LessonViewModel

    override fun actions(): Subject<Action> {
        return viewModel.actions
    }

    override fun inflate(p: ViewGroup, s: Int): ViewDataBinding {
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(p.context, s))
        return DataBindingUtil.inflate(layoutInflater, layoutId, p, false)
    }

    override fun applyTheme(theme: Int) {
        super.applyTheme(theme)
    }

    override fun destroy() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(view: ViewDataBinding) {
        // The cast throws if the view is not a LessonCardBinding, and reading viewModel throws if
        // it was never set.
        binding = view as LessonCardBinding
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = view.findLifecycleOwner()
    }
}
