package app.auth.viewmodels

import javax.inject.Inject
import android.telephony.PhoneNumberUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.core.livedata.asLiveData
import app.core.result.StateModel
import app.datetime.DateStyle
import app.datetime.TimestampFormat
import analytics3.ChangedFieldsEvent
import analytics3.DefaultEvent
import analytics3.ValidationErrorEvent
import auth.navigation.AuthDestination
import auth.navigation.DestinationNavigator
import auth.navigation.LifecycleEvent
import authentication.AuthenticationRepository
import login.FocusChangeEvent
import login.PersonalField
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class CreateAccountMoreFieldsViewModel @Inject constructor(
    private val navigator: DestinationNavigator,
    val authRepository: AuthenticationRepository,
    private val eventRouter: AnalyticsTracker
) : ViewModel() {

    /** Inspectable loading state */
    private val loadingState = MutableLiveData(false)
    val loadingLive = loadingState.asLiveData()

    /** Lifecycle events of the hosting screen */
    val lifecycleEvents = MutableLiveData<LifecycleEvent>()

    /** Email entered by the user, passed on to the verification screen */
    private val email = MutableLiveData<String>()

    // region ERRORS
    /**
     * Error states for the inputs, set to true when the corresponding input is invalid
     */
    private val lastNameErrorState = MutableLiveData(false)
    val lastNameErrorLive = lastNameErrorState.asLiveData()

    private val phoneErrorState = MutableLiveData(false)
    val phoneErrorLive = phoneErrorState.asLiveData()

    private val dobErrorState = MutableLiveData(false)
    val dobErrorLive = dobErrorState.asLiveData()

    /**
     * Combines all error states into a single [CreateAccountErrors] value,
     * emitted once every error state has a value.
     */
    private val allInputErrors = combine(
        lastNameErrorLive.asFlow(),
        phoneErrorLive.asFlow(),
        dobErrorLive.asFlow(),
    ) { lastName, phone, dob ->
        CreateAccountErrors(phone, lastName, dob)
    }.asLiveData()

    private fun emitLastNameErrors(lastName: Boolean, phone: Boolean, dob: Boolean) {
        eventRouter.trackEvent(
            ChangedFieldsEvent(
                phone,
                dob,
                lastName
            )
        )
    }

    private fun emitPhoneAndDobErrors(lastName: Boolean, phone: Boolean, dob: Boolean) {
        eventRouter.trackEvent(
            ValidationErrorEvent(
                phone,
                dob,
                lastName,
            )
        )
    }

    private fun emitDismiss() {
        eventRouter.trackEvent(DefaultEvent())
    }

    // endregion
    // region INPUT VALUES
    /**
     * Input values to be included in the payload for creating an account.
     * [setLastName] and [setPhoneNumber] set these values, the date of birth is set
     * while validating it.
     */
    private val lastNameState = MutableLiveData<String>()
    val lastNameLive = lastNameState.asLiveData()

    private val phoneState = MutableLiveData<String>()
    val phoneLive = phoneState.asLiveData()

    private val dobState = MutableLiveData<String>()
    val dobLive = dobState.asLiveData()

    // endregion
    // region EVENTS

    /** Field that was last validated, reported as an analytics event */
    private val fieldEvents = MutableLiveData<FocusChangeEvent>()

    // endregion
    // region CREATE ACCOUNT
    /**
     * Sets a
     *
     *
     * [CreateAccountMoreFieldsViewModel.CreateAccountParams]
     * triggering
     *
     *
     * [CreateAccountMoreFieldsViewModel.createAccountResult]
     * caused by
     *
     *
     * [CreateAccountMoreFieldsViewModel.submit]
     */
    private val createParams = MutableLiveData<CreateAccountParams?>()

    /** Result of creating the account, triggered by [submit] */
    private val createAccountResult: LiveData<StateModel<Boolean>> = createParams.asFlow().filter { it != null }
        .flatMapLatest { params ->
            if (params == null) {
                flowOf<StateModel<Boolean>>(StateModel.Failure(listOf("null params")))
            } else {
                // flatMapLatest cancels collection of a previous updateProfile flow when new
                // params arrive, so only the latest submit's results reach the observer.
                authRepository.updateProfile(
                    lastName = params.lastName,
                    dateOfBirth = params.dateOfBirth,
                    phoneNumber = params.phone,
                )
            }
        }.onEach {
            // Clears the loading flag that submit sets. This runs for every emitted state, whether
            // success or error.
            loadingState.value = false
        }.asLiveData()
    // endregion

    // The last account result the result observer has handled.
    private var handledResult: StateModel<Boolean>? = null

    // region INITIALIZATION
    fun observe(lifecycleOwner: LifecycleOwner) {
        // Registration is skipped when the source already has an active observer, so calling
        // observe again from an active screen adds no duplicate handlers.
        if (!lifecycleEvents.hasActiveObservers()) {
            lifecycleEvents
                .distinctUntilChanged()
                .observe(lifecycleOwner) {
                    onLifecycleEvent(it)
                }
        }

        // Each result resets createParams to null so that identical params submitted again still
        // cause a new emission. The null is dropped by the filter, so the reset never starts
        // another update.
        if (!createAccountResult.hasActiveObservers()) {
            createAccountResult.observe(lifecycleOwner) {
                if (it === handledResult) return@observe
                handledResult = it
                onCreateAccountResult(it)
            }
        }

        // The error states start as false, so combine has all three values immediately and emits
        // once per later change to any of them.
        if (!allInputErrors.hasActiveObservers()) {
            allInputErrors.observe(lifecycleOwner) {
                // hook into input errors to emit analytics events
                onErrorsChanged(it)
            }
        }

        if (!fieldEvents.hasActiveObservers()) {
            fieldEvents.observe(lifecycleOwner) {
                onFieldEvent(it)
            }
        }
    }

    private fun onLifecycleEvent(event: LifecycleEvent?) {
        // Only CREATE triggers the dismiss event; every other lifecycle event is just logged.
        if (event == LifecycleEvent.CREATE) {
            emitDismiss()
        } else {
            Log.v(TAG, "ignoring lifecycle event $event")
        }
    }

    private fun onCreateAccountResult(state: StateModel<Boolean>) {
        // unset params so that we can re-trigger onCreateAccountResult change
        createParams.value = null

        // stay on this screen when the profile update failed
        if (state is StateModel.Failure) return

        // move on to the screen which verifies the account
        navigator.navigate(
            AuthDestination.VerifyAccountWaiting,
            AuthDestination.NavArgument.createArgs(
                email = email.value ?: "",
                origin = AuthDestination.CreateAccount
            )
        )
    }

    // reports a validation event whenever any input has an error
    private fun onErrorsChanged(result: CreateAccountErrors) {
        // An analytics event is sent only when at least one field has an error. A change back to
        // all valid sends nothing.
        if (result.hasDobError || result.hasLastNameError || result.hasPhoneNumberError) {
            // Named arguments keep the flags matched, since CreateAccountErrors orders its fields
            // differently from this method's parameters.
            emitPhoneAndDobErrors(
                lastName = result.hasLastNameError,
                phone = result.hasPhoneNumberError,
                dob =  result.hasDobError
            )
        }
    }

    private fun onFieldEvent(event: FocusChangeEvent) {
        val hasDobErrorEvent = event.fieldChanged == PersonalField.DateOfBirth
        val hasPhoneEvent = event.fieldChanged == PersonalField.PhoneNumber
        emitLastNameErrors(
            lastName = event.fieldChanged == PersonalField.LastName,
            phone = hasPhoneEvent,
            dob = hasDobErrorEvent
        )
    }

    // endregion

    // region USER ACTIONS
    fun navigateBack() = navigator.navigate(AuthDestination.PrevDestination)

    fun submit() {
        // Missing values become empty strings, and each validator rejects those: an empty date of
        // birth, a last name of length 0, and a phone of length 0.
        val dateOfBirth = dobLive.value ?: ""
        val lastName = lastNameLive.value ?: ""

        // remove symbols from phone number
        val phone = PhoneNumberUtils.normalizeNumber(phoneLive.value ?: "")

        // validate all fields before initializing submit!
        val isValidDateOfBirth = validateDateOfBirth(dateOfBirth)
        // The phone was already normalized above. Normalizing it again inside the validator gives
        // the same digits, so the length check sees what gets submitted.
        val isValidPhoneNumber = validatePhoneNumber(phone)
        val isValidLastName = validateLastName(lastName)

        if (isValidDateOfBirth && isValidPhoneNumber && isValidLastName) {
            // convert the entered date of birth into the format sent to the backend
            val date = DateStyle.Short.parse(dateOfBirth) ?: run {
                eventRouter.trackEvent(AnalyticsEvent.ErrorMessageEvent("could not convert DOB string into a date object"))
                return
            }

            val formattedDob = TimestampFormat.DateOfBirthFormat.format(date)

            // Loading is set before the params, because posting the params starts the profile
            // update.
            loadingState.value = true
            createParams.value = CreateAccountParams(
                lastName = lastName,
                dateOfBirth = formattedDob,
                phone = phone
            )
        }
    }

    // endregion
    // region SET INPUTS
    fun setEmail(email: String) {
        this.email.value = email
    }

    fun setLastName(lastName: String) {
        lastNameState.value = lastName
    }

    fun setPhoneNumber(phoneNumber: String) {
        phoneState.value = phoneNumber
    }

    // endregion
    // region VALIDATE INPUTS
    fun validateDateOfBirth(dateOfBirth: String): Boolean {
        fieldEvents.value = FocusChangeEvent(PersonalField.DateOfBirth)
        dobState.value = dateOfBirth

        val hasDateOfBirth = dateOfBirth.isNotEmpty()

        dobErrorState.value = !hasDateOfBirth
        return hasDateOfBirth
    }

    fun validateLastName(lastName: String): Boolean {
        fieldEvents.value = FocusChangeEvent(PersonalField.LastName)

        // The range is inclusive: "Li" (2) passes, "X" (1) fails, and 128 characters still pass.
        val inValidLastNameRange = lastName.length in 2..128

        lastNameErrorState.value = !inValidLastNameRange
        return inValidLastNameRange
    }

    fun validatePhoneNumber(phoneNumber: String): Boolean {
        fieldEvents.value = FocusChangeEvent(PersonalField.PhoneNumber)
        // Separators are stripped before counting. "(555) 123-4567" becomes "5551234567", length
        // 10, which is valid. "+1 555 123 4567" becomes "+15551234567", length 12, which is
        // rejected.
        val phoneNumberValid = PhoneNumberUtils.normalizeNumber(phoneNumber).length == 10

        phoneErrorState.value = !phoneNumberValid
        return phoneNumberValid
    }

    // endregion
    private data class CreateAccountParams(
        val lastName: String,
        val phone: String,
        val dateOfBirth: String,
    )

    private data class CreateAccountErrors(
        val hasPhoneNumberError: Boolean,
        val hasLastNameError: Boolean,
        val hasDobError: Boolean,
    )

    companion object {
        private val TAG = CreateAccountMoreFieldsViewModel::class.simpleName
    }
}
