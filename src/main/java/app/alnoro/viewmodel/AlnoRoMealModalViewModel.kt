/*
 * Holds the state of a meal-entry modal for breakfast, lunch or dinner and turns it into an
 * AlnoRoModal on submit. bindModalInput clears the size selection and sets the titles, icon and a
 * default time from the input key, then applies the input's own size and time. Four Boolean
 * LiveData flags form a single-choice size picker: each toggle flips its own flag and clears the
 * other three, and selectedMealSize reads them back. submitMeal needs an earlier bindModalInput
 * whose key matched one of the three meal names, because modalType is lateinit.
 */
package app.alnoro.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.form.Size
import app.alnoro.input.AlnoRoMealInput
import app.alnoro.listener.ScreenHost
import app.alnoro.model.LogEntryType
import app.alnoro.state.UiText
import app.alnoro.state.UiText.StringResource
import app.renlatec.AlnoRoModal
import app.renlatec.AlnoRoModal.BreakfastModal
import app.renlatec.AlnoRoModal.DinnerModal
import app.renlatec.AlnoRoModal.LunchModal
import com.evratia.android.app.R
import com.evratia.android.core.utils.DateTimeInfo

class AlnoRoMealModalViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private var listener: ScreenHost? = null

    /**
     * Exposed as leftLabelText; each meal branch of bindModalInput sets it to the meal size title.
     */
    private val mealSizeTitleData: MutableLiveData<UiText> = MutableLiveData()
    val leftLabelText: LiveData<UiText> = mealSizeTitleData.asLiveData()

    /**
     * Exposed as rightLabelText and carries the meal time title.
     */
    private val mealTimeTitleData: MutableLiveData<UiText> = MutableLiveData()
    val rightLabelText: LiveData<UiText> = mealTimeTitleData.asLiveData()

    /**
     * Exposed as selectionText and carries the breakfast, lunch or dinner title.
     */
    private val mealTypeTitleData: MutableLiveData<UiText> = MutableLiveData()
    val selectionText: LiveData<UiText> = mealTypeTitleData.asLiveData()

    private val smallSelectedData: MutableLiveData<Boolean> = MutableLiveData()
    val secondMealSelected: LiveData<Boolean> = smallSelectedData.asLiveData()

    private val mediumSelectedData: MutableLiveData<Boolean> = MutableLiveData()
    val thirdMealSelected: LiveData<Boolean> = mediumSelectedData.asLiveData()

    private val largeSelectedData: MutableLiveData<Boolean> = MutableLiveData()
    val fourthMealSelected: LiveData<Boolean> = largeSelectedData.asLiveData()

    /**
     * Backs firstMealSelected, because the first meal view is the skipped option.
     */
    private val skippedSelectedData: MutableLiveData<Boolean> = MutableLiveData()
    val firstMealSelected: LiveData<Boolean> = skippedSelectedData.asLiveData()

    val secondMealImageSize = 35
    val defaultImageSize = 50
    val fourthMealImageSize = 62

    val secondMealLabel = R.string.symptom_diary_meal_small
    val thirdMealLabel = R.string.symptom_diary_meal_medium
    val fourthMealLabel = R.string.symptom_diary_meal_large
    val firstMealLabel = R.string.symptom_diary_meal_skipped
    val firstMealImageRes = R.drawable.ic_meal_skipped

    /**
     * These are the hour and minute shown in the UI. Only handleMealTime writes them, so calling
     * setMealTime alone leaves them unchanged.
     */
    private val mealTimeHourData: MutableLiveData<Int> = MutableLiveData()
    val hour: LiveData<Int> = mealTimeHourData.asLiveData()

    private val mealTimeMinuteData: MutableLiveData<Int> = MutableLiveData()
    val minute: LiveData<Int> = mealTimeMinuteData.asLiveData()

    private val mealIconData: MutableLiveData<Int> = MutableLiveData()
    val mealImageRes: LiveData<Int> = mealIconData.asLiveData()

    /**
     * Only a matching branch of bindModalInput sets this. If submitMeal reads it before that,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var modalType: LogEntryType
    private var mealTime = DateTimeInfo("","")

    /**
     * Returns the first set flag in the order small, medium, large and otherwise falls back to
     * Skipped. When no size is chosen, for example after tapping the chosen size again, the result
     * is also Skipped.
     */
    val selectedMealSize: Size
        get() = when {
            smallSelectedData.value ?: false -> Size.Small
            mediumSelectedData.value ?: false -> Size.Medium
            largeSelectedData.value ?: false -> Size.Large
            else -> Size.Skipped
        }

    /**
     * Selects the size named by the raw key. A null key does nothing, and a key that
     * Size.fromRawValue doesn't recognise is only logged. This relies on bindModalInput clearing
     * all flags first, because toggling a flag that is already set would clear it.
     */
    private fun handleMealSize(mealSize: String?) {
        if (mealSize != null) {
            val size = Size.fromRawValue(mealSize)
            when (size) {
                null -> Log.v("AlnoRoMealModalViewModel", "ignoring mealsize null")
                Size.Small -> this.toggleSmall()
                Size.Medium -> this.toggleMedium()
                Size.Large -> this.toggleLarge()
                Size.Skipped -> this.toggleSkipped()
            }
        }
    }

    /**
     * Applies a time only when both parts are present. For example, a lunch input with a null
     * minute keeps the 12:00 default.
     */
    private fun handleMealTime(mealTimeHour: Int?, mealTimeMinute: Int?) {
        if (mealTimeHour != null) {
            if (mealTimeMinute != null) {
                setMealTime(mealTimeHour, mealTimeMinute)
                mealTimeHourData.value = mealTimeHour
                mealTimeMinuteData.value = mealTimeMinute
            }
        }
    }

    /**
     * Tapping the selected size again clears it and leaves no flag set.
     */
    fun toggleLarge() {
        val value = largeSelectedData.value ?: false
        largeSelectedData.value = !value
        smallSelectedData.value = false
        mediumSelectedData.value = false
        skippedSelectedData.value = false
    }

    fun toggleMedium() {
        val value = mediumSelectedData.value ?: false
        mediumSelectedData.value = !value
        smallSelectedData.value = false
        largeSelectedData.value = false
        skippedSelectedData.value = false
    }

    fun toggleSmall() {
        val value = smallSelectedData.value ?: false
        smallSelectedData.value = !value
        mediumSelectedData.value = false
        largeSelectedData.value = false
        skippedSelectedData.value = false
    }

    fun toggleSkipped() {
        val value = skippedSelectedData.value ?: false
        skippedSelectedData.value = !value
        smallSelectedData.value = false
        mediumSelectedData.value = false
        largeSelectedData.value = false
    }

    // The meal views' clicks, in layout order: skipped, small, medium, large.
    fun onFirstMealClick() = toggleSkipped()
    fun onSecondMealClick() = toggleSmall()
    fun onThirdMealClick() = toggleMedium()
    fun onFourthMealClick() = toggleLarge()

    /**
     * With no listener, submitMeal still builds the modal but shows nothing.
     */
    fun setListener(listener: ScreenHost?) {
        this.listener = listener
    }

    /**
     * Changes the time that submitMeal uses without updating the hour or minute LiveData.
     */
    fun setMealTime(hour: Int, minute: Int) {
        mealTime = DateTimeInfo.fromTime(hour, minute)
    }

    fun bindModalInput(modalInput: AlnoRoMealInput) {
        // Clearing every flag makes each bind start with no selection, so the toggle called from
        // handleMealSize selects a size instead of switching it off.
        smallSelectedData.value = false
        mediumSelectedData.value = false
        largeSelectedData.value = false
        skippedSelectedData.value = false

        // Each meal type starts with a default time; values from the input override it below
        when (modalInput.key) {
            LogEntryType.BREAKFAST.name -> {
                modalType = LogEntryType.BREAKFAST
                mealSizeTitleData.value = StringResource(R.string.symptom_diary_meal_size)
                mealTimeTitleData.value = StringResource(R.string.symptom_diary_meal_time)
                mealTypeTitleData.value =
                    StringResource(R.string.symptom_diary_meal_breakfast)
                mealIconData.value = R.drawable.ic_meal_breakfast
                handleMealTime(8, 0)
            }

            LogEntryType.LUNCH.name -> {
                modalType = LogEntryType.LUNCH
                mealSizeTitleData.value = StringResource(R.string.symptom_diary_meal_size)
                mealTimeTitleData.value = StringResource(R.string.symptom_diary_meal_time)
                mealTypeTitleData.value =
                    StringResource(R.string.symptom_diary_meal_lunch)
                mealIconData.value = R.drawable.ic_meal_lunch
                handleMealTime(12, 0)
            }

            LogEntryType.DINNER.name -> {
                modalType = LogEntryType.DINNER
                mealSizeTitleData.value = StringResource(R.string.symptom_diary_meal_size)
                mealTimeTitleData.value = StringResource(R.string.symptom_diary_meal_time)
                mealTypeTitleData.value =
                    StringResource(R.string.symptom_diary_meal_dinner)
                mealIconData.value = R.drawable.ic_meal_dinner
                handleMealTime(17, 0)
            }
        }

        // These calls run after the defaults, so the input's size and time override them. A key
        // that matches no branch still gets its size and time applied, but the titles, icon and
        // modalType stay as they were.
        handleMealSize(modalInput.mealSizeKey)
        handleMealTime(modalInput.mealTimeHour, modalInput.mealTimeMinute)
    }

    fun submitMeal() {
        // Any LogEntryType other than the three meals gives null, and then nothing is shown.
        val modal: AlnoRoModal? = when(modalType){
            LogEntryType.BREAKFAST -> BreakfastModal(selectedMealSize, mealTime)
            LogEntryType.LUNCH -> LunchModal(selectedMealSize, mealTime)
            LogEntryType.DINNER -> DinnerModal(selectedMealSize, mealTime)
            else -> null
        }

        modal?.let {
            listener?.showContent(it)
        }
    }
}
