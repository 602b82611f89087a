/*
 * Gets a SelectorViewModel from the given host under viewModelKey. Setup is passed the slider's
 * key, range, title, subtitle, category ranges and the initial amount, which may be null.
 */
package viewbinding

import app.core.base.ViewModelHost
import app.alnoro.state.UiText
import app.therapy5.SliderCategory
import ui.form.SelectorViewModel

fun SeekBarItem.provideViewModel(
    lifecycleOwnerInfo: ViewModelHost,
    viewModelKey: String,
    key: String,
    range: ClosedRange<Int>,
    title: UiText,
    subTitle: UiText,
    categoryRanges: List<SliderCategory>,
    selectedAmount: Int?
): SelectorViewModel {

    return lifecycleOwnerInfo.provideViewModel(SelectorViewModel::class, viewModelKey) {
        setup(key, range, title, subTitle, categoryRanges, selectedAmount)
    }
}
