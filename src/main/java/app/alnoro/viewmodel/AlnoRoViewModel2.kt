/*
 * Keeps the state of a two-field numeric modal for constipation or diarrhea entries. openModal
 * picks the entry type from the input key and publishes the two field labels and any preset values
 * as LiveData. setFirstInput and setSecondInput store the parsed text. submitModal wraps those
 * stored numbers in the matching AlnoRoModal and hands it to the navigator. openModal must run
 * with a recognized key before submitModal, and setNavigator must have been given a host for
 * anything to be shown.
 */
package app.alnoro.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.input.AlnoRoNumericInput
import app.alnoro.listener.ScreenHost
import app.alnoro.model.LogEntryType
import app.alnoro.state.UiText
import app.renlatec.AlnoRoConstipationEntry
import app.renlatec.AlnoRoDiarrheaEntry
import app.renlatec.AlnoRoModal
import com.evratia.android.app.R
import javax.inject.Inject

/** The bathroom modal's view model, as the flow and the injector name it. */
typealias AlnoRoBathroomModalViewModel = AlnoRoViewModel2

/**
 * ViewModel that provides the state of the symptom diary screen
 */
class AlnoRoViewModel2 @Inject constructor() : BaseAppViewModel() {
    /**
     * Parsed text from setFirstInput, which is the value submitModal sends. openModal writes only
     * the _firstValue LiveData and not this field, so a preset shown in the field reaches
     * submitModal only if setFirstInput is called with it.
     */
    private var firstValue: Int? = null
    private var secondValue: Int? = null
    /**
     * Set only by openModal on a recognized key and read by submitModal; reading it before any
     * such set throws UninitializedPropertyAccessException.
     */
    private lateinit var modalType: LogEntryType
    /**
     * While this is null, submitModal builds the modal but shows nothing.
     */
    private var navigator: ScreenHost? = null
    private val _modalLabelOne = MutableLiveData<UiText>()
    val modalLabelOneLive = _modalLabelOne.asLiveData()
    private val _modalLabelTwo = MutableLiveData<UiText>()
    val modalLabelTwoLive = _modalLabelTwo.asLiveData()
    private val _firstValue = MutableLiveData<Int>()
    val firstValueLive = _firstValue.asLiveData()
    private val _secondValue = MutableLiveData<Int>()
    val secondValueLive = _secondValue.asLiveData()

    /**
     * Changes the first LiveData
     */
    private fun pushFirstValue(inputFieldOne: Int?) {
        // A null input leaves the LiveData holding its previous value, so opening without a preset
        // keeps whatever the last opening pushed.
        inputFieldOne?.let {
            _firstValue.setValue(it)
        }
    }

    /**
     * Changes the second LiveData
     */
    private fun pushSecondValue(inputFieldTwo: Int?) {
        inputFieldTwo?.let {
            _secondValue.setValue(it)
        }
    }

    /**
     * Handles and sets the first value to an Int
     */
    fun setFirstInput(input: String) {
        // Text that is not a whole Int, such as "abc" or "1.5", stores null, which submitModal
        // passes on as a null field.
        this.firstValue = input.toIntOrNull()
    }

    /**
     * Handles and sets the second value to an Int
     */
    fun setSecondInput(input: String) {
        this.secondValue = input.toIntOrNull()
    }

    /**
     * Submits the symptom modal opened from the symptom diary screen
     */
    fun submitModal() {
        val type = this.modalType
        // Any type other than the two below gives no modal, so nothing is shown.
        val modal = when (type) {
            LogEntryType.CONSTIPATION -> AlnoRoModal.ConstipationModal(
                input = AlnoRoConstipationEntry(numberOfAttempts = firstValue, timeSpentStraining = secondValue)
            )

            LogEntryType.DIARRHEA -> AlnoRoModal.DiarrheaModal(
                input = AlnoRoDiarrheaEntry(numberOfTimes = firstValue, numberOfAccidents = secondValue)
            )

            else -> null
        }
        modal?.let {
            this.navigator?.showContent(it)
        }
    }

    /**
     * Sets the reference to the navigator
     */
    fun setNavigator(navigator: ScreenHost?) {
        this.navigator = navigator
    }

    fun openModal(modalInput: AlnoRoNumericInput) {
        // Matches by enum name, so the key "DIARRHEA" selects LogEntryType.DIARRHEA. An unmatched
        // key leaves the type and labels as they were but still pushes the values.
        if (modalInput.key == LogEntryType.CONSTIPATION.name) {
            this.modalType = LogEntryType.CONSTIPATION
            _modalLabelOne.setValue(UiText.StringResource(R.string.symptom_diary_modal_constipation_label_one))
            _modalLabelTwo.setValue(UiText.StringResource(R.string.symptom_diary_modal_constipation_label_two))
        } else if (modalInput.key == LogEntryType.DIARRHEA.name) {
            this.modalType = LogEntryType.DIARRHEA
            _modalLabelOne.setValue(UiText.StringResource(R.string.symptom_diary_modal_diarrhea_label_one))
            _modalLabelTwo.setValue(UiText.StringResource(R.string.symptom_diary_modal_diarrhea_label_two))
        }
        pushFirstValue(modalInput.inputFieldOne)
        pushSecondValue(modalInput.inputFieldTwo)
    }
}
