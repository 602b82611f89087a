/*
 * Renders the view model's lessons in a LessonCardRow and exposes its actions subject.
 */
package ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import app.belvinia.LessonCardRow
import app.viewmodel4.LessonListViewModel
import io.reactivex.rxjava3.subjects.Subject
import widget.Action
import widget.ItemFlowSource
import app.widget.ComposableWidget
import widget.Widget

class LessonPagerWidget : ComposableWidget, ItemFlowSource {
    override fun bind(composeView: ComposeView) {
        composeView.setContent {
            // observeAsState gives null until the LiveData holds a value.
            val belviNia by viewModel.lessons.observeAsState()
            LessonCardRow(belviNia)
        }
    }

    /**
     * Must be set before bind composes or actions() runs, or access throws.
     */
    lateinit var viewModel: LessonListViewModel

    override fun actions(): Subject<Action> =
        viewModel.actions
}
