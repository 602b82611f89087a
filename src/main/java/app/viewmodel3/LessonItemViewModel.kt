/*
 * Binds a LessonViewModel to a LessonCardWidget under the caller's key and returns the widget for
 * chaining.
 */
package app.viewmodel3

import app.core.base.ViewModelHost
import app.viewmodel4.LessonViewModel
import lesson.model.LessonItemModel
import widget.LessonCardWidget

public fun LessonCardWidget.provideLessonItemViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    lessonItemModel: LessonItemModel,
    sessionName: String
): LessonCardWidget = apply {
    // showLesson receives no context, only the lesson item and the session name.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(LessonViewModel::class, viewModelKey) { viewModel ->
            viewModel.showLesson(
                lessonItemModel = lessonItemModel,
                sessionName = sessionName
            )
        }
    )
}
