/*
 * Runs the create-account screen. Field edits are stored in state flows, validation sets the error
 * LiveData, and a valid submit posts parameters that resultLive turns into a signup request.
 * resultLive collects only while it is observed, so observe() must register a lifecycle owner
 * before submits have any effect. The observer in observe() then does one of three things: it
 * publishes an ApiError through resultFlowReadOnly, opens the extra-fields screen, or opens
 * verification. The region in appConfig picks the access-code rules, hint icon, footer, support
 * hint and error strings.
 */
package app.auth.viewmodels

import javax.inject.Inject
import android.app.Application
import android.util.Log
import android.util.Patterns
import analytics3.AnalyticsEvent
import analytics3.EventProperty
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import app.analytics.AnalyticsTracker
import app.auth.R
import app.config.AppConfig
import app.config.Region
import app.core.livedata.asLiveData
import app.core.result.StateModel
import app.error.ApiError
import auth.navigation.AuthDestination
import auth.navigation.DestinationNavigator
import auth.navigation.LifecycleEvent
import authentication.AuthenticationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import login.CredentialField
import login.FieldRequirement

class CreateAccountViewModel @Inject constructor(
    private val navigator: DestinationNavigator,
    private val authRepository: AuthenticationRepository,
    private val eventRouter: AnalyticsTracker,
    override val appConfig: AppConfig,
    private val application: Application
) : SignInBaseViewModel() {

    //region: Variables
    private val emailError = MutableLiveData<Boolean>(false)
    private val emailErrorLive = emailError.asLiveData()

    private val nameError = MutableLiveData<Boolean>(false)
    private val nameErrorLive = nameError.asLiveData()

    /**
     * Holds a string resource id for the access-code message, where -1 means no message. Both
     * field validation and the signup result write it.
     */
    private val accessCodeError = MutableLiveData<Int>(-1)
    private val accessCodeErrorLive = accessCodeError.asLiveData()

    /**
     * Only toggleAccessCodeVisibility changes this. In Optional regions it decides whether an
     * empty access code counts as invalid.
     */
    private val accessCodeVisible = MutableLiveData<Boolean>(false)
    private val accessCodeVisibleLive = accessCodeVisible.asLiveData()

    private val emailFlow = MutableStateFlow<String>("")
    private val emailLive = emailFlow.asLiveData()

    private val nameFlow = MutableStateFlow<String>("")
    private val nameLive = nameFlow.asLiveData()

    private val accessCodeFlow = MutableStateFlow<String>("")
    private val accessCodeLive = accessCodeFlow.asLiveData()

    /**
     * Each non-null value starts one signup. The observer sets it back to null after handling a
     * result, so a re-collected flow does not replay the old request.
     */
    private val createParamsEvents = MutableLiveData<CreateAccountParams?>()
    private val lifecycleEvents = MutableLiveData<LifecycleEvent>()

    private val loading = MutableLiveData<Boolean>(false)
    private val loadingLive = loading.asLiveData()

    private val privacyText = MutableLiveData<String>(appConfig.apiPath)
    private val privacyTextLive = privacyText.asLiveData()

    private val privacyLink = MutableLiveData<String>("mailto:privacy@support.example")
    private val privacyLinkLive = privacyLink.asLiveData()

    /**
     * Set only when a failed signup carries an error with an http status. clearAccounts resets it
     * to null.
     */
    private val resultFlow = MutableStateFlow<ApiError?>(null)
    val resultFlowReadOnly = resultFlow.asStateFlow()

    // The last signup state the result observer has handled.
    private var handledResult: Any? = null

    /**
     * flatMapLatest means a second submit while a request is pending cancels the earlier flow, and
     * only the newest request's states arrive.
     */
    private val resultLive = createParamsEvents.asFlow()
        .filter { it != null }
        .flatMapLatest { params ->
            params?.email?.let { email ->
                authRepository.signup(
                    email, params.name, params.accessCode, true
                )
            } ?: flowOf(StateModel.Failure(listOf("null params")))
        }.onEach {
            // The spinner is cleared on every emitted state, not only on the final one.
            loading.value = false
            if (it !is StateModel.Loaded) {
                // Only InvalidState errors are scanned, and the match ignores case. A
                // redeem-failure message in a commercial region sets
                // messages_account_creation_error_access_code; any other region gets the US_TN
                // string.
                val hasInvalidAccessCode = (it as? StateModel.InvalidState)?.errors
                    ?.map { error -> error.message }
                    ?.firstOrNull(predicate = { error ->
                        error.contains(
                            "Unable to redeem the access code",
                            ignoreCase = true
                        )
                    })
                if (hasInvalidAccessCode != null) {
                    accessCodeError.value = when (appConfig.region.isCommercial) {
                        true -> R.string.messages_account_creation_error_access_code
                        false -> R.string.messages_account_creation_error_access_code_US_TN
                    }
                } else {
                    // Any other non-Loaded state clears an earlier access-code message. A Loaded
                    // state leaves it as it was.
                    accessCodeError.value = -1
                }
            }
        }.asLiveData()
    //endregion


    //region: Analytics
    private fun emitCreateAccountButton() {
        // The label is resolved through the Application context, so it follows the current locale.
        val buttonText = application.getString(R.string.ac_button_text)

        eventRouter.trackEvent(AnalyticsEvent.CustomParamsEvent(listOf(
            EventProperty.ButtonCtaLabelProperty(buttonText),
            EventProperty.CreateAccountPagePathProperty
        )))
    }

    private fun emitError(errorMessage: String){
        eventRouter.trackEvent(AnalyticsEvent.CreateAccountErrorEvent(errorMessage))
    }

    private fun emitVerifyEvent() {
        eventRouter.trackEvent(AnalyticsEvent.BareEvent())
    }

    private fun emitInitialized() {
        eventRouter.trackEvent(AnalyticsEvent.RegistrationWelcome())
    }

    private fun emitAccessCodeVisibility(visible: Boolean) {
        val event = if (visible)
            AnalyticsEvent.HcpAccessCodeClicked() else AnalyticsEvent.HcpHideAccessCodeClicked()

        eventRouter.trackEvent(event)
    }

    private fun emitSignInEvent() {
        eventRouter.trackEvent(AnalyticsEvent.UserSignIn())
    }
    //endregion

    //region: Actions/Interactions
    private fun  isAccessCodeValid(
        accessCode: String, accessCodeVisible: Boolean
    ): Boolean {
        // In Required regions an empty code always fails. In Optional regions ("", visible=true)
        // fails, while ("", visible=false) passes.
        return when (getAccessCodeRequirement()) {
            FieldRequirement.Required -> accessCode.isNotEmpty()
            FieldRequirement.Optional -> !(accessCodeVisible && accessCode.isEmpty())
        }
    }

    private fun isEmailValid(email: String): Boolean {
        // An empty string does not match, so an untouched email field is invalid on submit.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isNameValid(name: String): Boolean {
        // Allows ASCII letters, the Latin-1 range À–ÿ and spaces, with 2 to 40 characters. For
        // example, "Al" passes, while "A" and "Jo3" fail.
        val pattern = "[A-Za-zÀ-ÿ ]*".toRegex()

        return pattern.matches(name) && name.length >= 2 && name.length <= 40
    }


    override fun clearAccounts() {
        // Clears the stored ApiError, so resultFlowReadOnly emits null.
        resultFlow.value = null
    }

    fun isUsResearchRegion(): Boolean = appConfig.region == Region.USRESEARCH

    fun isUkRegionFlag(): Boolean = appConfig.region == Region.UK

    fun isUkRegion(): Boolean
     = appConfig.region == Region.UK

    fun onSignIn() {
        emitSignInEvent()
        navigator.navigate(AuthDestination.SignIn)
    }

    fun toggleAccessCodeVisibility() {
        // Hiding the field clears its text, so a hidden code is never submitted or checked. The
        // analytics event reports the new visibility, not the old one.
        val visible = accessCodeVisible.value ?: false

        if (visible) {
            accessCodeFlow.value = ""
        }
        emitAccessCodeVisibility(!visible)
        accessCodeVisible.value = !visible
    }

    /**
     * Stores raw text only. Error flags change only through validateInput or onCreateAccountClick.
     */
    fun onInputChanged(inputType: CredentialField, inputValue: String) {
        when (inputType) {
            CredentialField.Email -> emailFlow.value = inputValue
            CredentialField.Name -> nameFlow.value = inputValue
            CredentialField.AccessCode -> accessCodeFlow.value = inputValue
            else -> {}
        }
    }

    /**
     * Checks a single field, for example on focus loss. It uses the same rules as a submit, so
     * both paths show the same messages.
     */
    fun validateInput(inputType: CredentialField, input: String) {
        when (inputType) {
            CredentialField.Email -> emailError.value = !isEmailValid(input)
            CredentialField.Name -> nameError.value = !isNameValid(input)
            CredentialField.AccessCode -> {
                val accessCodeIsValid = isAccessCodeValid(
                    input, accessCodeVisible.value ?: false
                )
                accessCodeError.value = when (accessCodeIsValid) {
                    false -> R.string.messages_account_creation_warning_enrollment_code
                    else -> -1
                }
            }
            else -> {}
        }
    }

    /**
     * Reads the current flow values rather than arguments. A submit goes out only when all three
     * checks pass.
     */
    fun onCreateAccountClick() {
        emitCreateAccountButton()
        val email = emailFlow.value
        val name = nameFlow.value
        val accessCode = accessCodeFlow.value
        val accessCodeVisible = this.accessCodeVisible.value ?: false

        val isInvalidEmail = !isEmailValid(email)
        val isInvalidName = !isNameValid(name)

        val isValidAccessCode =
            isAccessCodeValid(accessCode, accessCodeVisible)

        if (!isInvalidEmail && !isInvalidName && isValidAccessCode) {
            // The spinner is set before the params are posted. The params emission starts the
            // signup, and resultLive clears the spinner on its first state.
            loading.value = true
            createParamsEvents.value = CreateAccountParams(
                email, name, accessCode
            )
        }

        // Error flags are refreshed on every click, valid or not, so fixed fields lose their
        // errors here too.
        emailError.value = isInvalidEmail
        nameError.value = isInvalidName
        accessCodeError.value = when (isValidAccessCode) {
            false -> R.string.messages_account_creation_warning_enrollment_code
            else -> -1
        }
    }

    fun getAccessCodeText(): LiveData<String> = accessCodeLive

    fun getAccessCodeVisible(): LiveData<Boolean> = accessCodeVisibleLive

    fun getAuthRepository(): AuthenticationRepository = authRepository

    fun getAccessCodeErrorLive(): LiveData<Int> = accessCodeErrorLive

    fun getEmailErrorLive(): LiveData<Boolean> = emailErrorLive

    fun getNameErrorLive(): LiveData<Boolean> = nameErrorLive

    fun getEmailText(): LiveData<String> = emailLive

    fun getLoadingLive(): LiveData<Boolean> = loadingLive

    fun getPrivacyTextLive(): LiveData<String> = privacyTextLive

    fun getPrivacyLinkLive(): LiveData<String> = privacyLinkLive

    fun getNameText(): LiveData<String> = nameLive

    fun getLifecycleEvents() = lifecycleEvents

    /**
     * These region mappings are when-expressions, so adding a Region entry will not compile until
     * each one handles it.
     */
    fun getAccessCodeHintRes(): Int = when (appConfig.region) {
        Region.USRESEARCH -> R.drawable.ic_access_code_us_research
        Region.USTINNITUS -> R.drawable.ic_access_code_us_tinnitus
        Region.USCOMMERCIAL, Region.UK, Region.DE -> R.drawable.ic_access_code_default
    }

    fun getFooterTextRes(): Int = when (appConfig.region) {
        Region.USRESEARCH -> R.string.messages_account_creation_label_footer_US_RESEARCH
        Region.USTINNITUS -> R.string.messages_account_creation_label_footer_US_TN
        Region.USCOMMERCIAL, Region.UK, Region.DE -> R.string.messages_account_creation_label_footer_US_COMMERCIAL
    }

    /**
     * Null means the region shows no support hint.
     */
    fun getSupportHintRes(): Int? = when (appConfig.region) {
        Region.USRESEARCH -> R.string.hint_contact_support
        Region.USCOMMERCIAL -> R.string.hint_contact_support_commercial
        Region.USTINNITUS, Region.UK, Region.DE -> null
    }

    /**
     * USRESEARCH, USTINNITUS and UK always need a code. USCOMMERCIAL and DE need one only while
     * the field is visible.
     */
    fun getAccessCodeRequirement(): FieldRequirement = when (appConfig.region) {
        Region.USRESEARCH,  Region.USTINNITUS,  Region.UK
        -> FieldRequirement.Required
        Region.USCOMMERCIAL, Region.DE -> FieldRequirement.Optional
    }

    fun observe(lifecycleOwner: LifecycleOwner) {
        // The hasObservers guards keep repeated calls from stacking duplicate observers. A later
        // owner is ignored while the first is still registered.
        if (!lifecycleEvents.hasObservers()) {
            lifecycleEvents.distinctUntilChanged().observe(lifecycleOwner) {
                Log.v(TAG, "received lifecycle event: $it")
                // distinctUntilChanged means repeated CREATE values in a row fire the welcome
                // event once.
                if (it == LifecycleEvent.CREATE) {
                    emitInitialized()
                }
            }
        }
        if (!resultLive.hasObservers()) {
            resultLive.observe(lifecycleOwner) {
                // LiveData hands the last value to a new observer. This identity check keeps an
                // already handled result from navigating or reporting twice.
                if (it === handledResult) return@observe
                handledResult = it
                var isFailure = false
                val apiError: ApiError?

                var navToVerify: Boolean
                var navToErrorMoreFields: Boolean = false

                // a missing result or an invalid state is reported as an error
                if (it == null || it is StateModel.InvalidState) {
                    // the first error carrying an http status marks a failed request
                    val result = (it as? StateModel.InvalidState)
                        ?.errors
                        ?.firstOrNull(predicate = { error-> error.httpStatus != null })

                    // Only an error carrying an http status counts as a failure. Then the ApiError
                    // is published and no navigation happens.
                    if (result != null) {
                        isFailure = true
                        apiError = result
                    } else {
                        apiError = null
                    }

                    // verify is possible if the error message does not contain
                    // an indicator that the access code could not be redeemed
                    val hasInvalidAccessCode = (it as? StateModel.InvalidState)?.errors
                        ?.map { error -> error.message }
                        ?.firstOrNull(predicate = { error ->
                            error.contains(
                                "Unable to redeem the access code",
                                ignoreCase = true
                            )
                        }) != null
                    // If there is no http-status error and no redeem-failure message, an
                    // InvalidState still leads to verification.
                    navToVerify = !hasInvalidAccessCode
                    // A "last name, phone, birth date are required" message sends the user to the
                    // extra-fields screen. This check comes before verification in the dispatch
                    // below.
                    navToErrorMoreFields = (it as? StateModel.InvalidState)?.errors
                        ?.map { error -> error.message }
                        ?.firstOrNull(predicate = { error -> error.contains(
                            "last name, phone, birth date are required",
                            ignoreCase = true
                        ) }) != null
                    // All errors are joined with "|" for analytics. A null result falls back to
                    // the fixed message.
                    var errorMessage = (it as? StateModel.InvalidState)?.errors?.joinToString("|")
                    if(errorMessage == null)
                        errorMessage = "Unknown error occurred during account creation"
                    emitError(errorMessage)
                } else {
                    // failure, loading or loaded
                    apiError = null
                    // A Failure never navigates and sets no ApiError. Only the spinner reset from
                    // resultLive is visible.
                    if (it is StateModel.Failure) {
                        navToVerify = false
                    } else {
                        // For any state that is neither Loaded nor Failure, navToVerify stays
                        // false, so intermediate states do nothing here.
                        navToVerify = it is StateModel.Loaded
                        if (it is StateModel.Loaded) {
                            emitVerifyEvent()
                        }
                    }
                }
                // Clearing the params stops LiveData.asFlow from replaying the last request when
                // resultLive is collected again. The filter drops this null.
                createParamsEvents.value = null

                // The branches are ordered: an http failure beats extra fields, and extra fields
                // beats verification.
                if (isFailure) {
                    resultFlow.value = apiError
                } else if (navToErrorMoreFields) {
                    // emailLive may have no value if nothing observes it, so an empty string is
                    // passed in that case.
                    navigator.navigate(
                        AuthDestination.CreateAccountMoreFields,
                        AuthDestination.NavArgument.createArgs(
                            emailLive.value ?: "",
                            AuthDestination.CreateAccount
                        )
                    )
                }
                else if (navToVerify) {
                    // The email is passed along with CreateAccount as the origin, so the waiting
                    // screen knows where the user came from.
                    navigator.navigate(
                        AuthDestination.VerifyAccountWaiting, AuthDestination.NavArgument.createArgs(
                            emailLive.value ?: "", AuthDestination.CreateAccount
                        )
                    )
                }
            }
        }
    }
    //endregion

    //region: Types
    data class CreateAccountParams(
        val email: String,
        val name: String,
        val accessCode: String?
    )

    companion object {
        /**
         * Used as the log tag for lifecycle events.
         */
        private val TAG: String = CreateAccountViewModel::class.java.simpleName
    }
    //endregion
}
