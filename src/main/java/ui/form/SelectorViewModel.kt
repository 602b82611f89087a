/*
 * Backs a range selector. setup stores the key, range, texts and category ranges, then publishes
 * an initial selection. onAmountSelected updates the amount and its category title and emits a
 * KeyedIntValue. Because selectionSubject is a BehaviorSubject, a late subscriber still gets the
 * latest selection. Calling onAmountSelected before setup emits the empty key.
 */
package ui.form

import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.prefs.KeyedIntValue
import app.alnoro.state.UiText
import app.therapy5.SliderCategory

class SelectorViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val rangeSource = MutableLiveData<ClosedRange<Int>>()
    val range = rangeSource.asLiveData()

    private val titleSource = MutableLiveData<UiText>()
    val title = titleSource.asLiveData()

    private val subTitleSource = MutableLiveData<UiText>()
    val subTitle = subTitleSource.asLiveData()

    private val selectedTitleSource = MutableLiveData<UiText>()
    val selectedTitle = selectedTitleSource.asLiveData()

    private val selectedAmountSource = MutableLiveData<Int>()
    val selectedAmount = selectedAmountSource.asLiveData()
    /**
     * Holds the categories searched by categoryTitleFor; setup replaces them.
     */
    private var categoryRanges: List<SliderCategory> = listOf()

    val selectionSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<KeyedIntValue> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
    private var key: String = ""

    private fun categoryTitleFor(selectedAmount: Int): UiText =
            categoryRanges.firstOrNull {
                selectedAmount in it.range
            }?.label ?: UiText.RawString("")

    private fun updateSelection(initialValue: Int?) {
        // A null initial value becomes 0, whether or not 0 lies inside the range.
        selectedAmountSource.setValue(initialValue ?: 0)
        selectedTitleSource.setValue(categoryTitleFor(initialValue ?: 0))
        selectionSubject.onNext(
                KeyedIntValue(key, initialValue ?: 0)
        )
    }

    fun setup(key: String,
              range: ClosedRange<Int>,
              title: UiText,
              subTitle: UiText,
              categoryRanges: List<SliderCategory>,
              initialValue: Int?) {
        this.key = key
        rangeSource.setValue(range)
        titleSource.setValue(title)
        subTitleSource.setValue(subTitle)
        // The categories must be stored before updateSelection, which looks up the title through
        // them.
        this.categoryRanges = categoryRanges
        updateSelection(initialValue)
    }

    /**
     * The value is not clamped to range, and a value outside every category gets an empty title.
     */
    fun onAmountSelected(value: Int) {
        selectedAmountSource.setValue(value)
        selectedTitleSource.setValue(categoryTitleFor(value))

        selectionSubject.onNext(
                KeyedIntValue(key, value)
        )
    }
}
