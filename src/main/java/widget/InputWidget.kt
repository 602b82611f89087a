package widget

import io.reactivex.rxjava3.core.Observable

/** A widget that the user enters a value in; [dataUpdates] emits each new value. */
interface InputWidget<T : WidgetInput> {
    /** The output path the value is stored under; null when it is not stored. */
    val key: String? get() = null

    val isHidden: Boolean get() = false

    val dataUpdates: Observable<T>
}
