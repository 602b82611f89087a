/*
 * Loads the help layout context for the assigned therapy and caches each emitted result in state.
 * getHelpLayoutContext fetches only while state is Loading and otherwise replays the cached value;
 * onLoginRequired and onLogout reset state to Loading so the next call fetches again.
 */
package app.help2

import android.app.Application
import app.core.result.StateModel
import app.deeplink.DeepLinkScreen
import app.layout.context.HelpLayoutContext
import authentication.AuthenticationRepository
import authentication.RegistrationRepository
import login.LoginEventDelegate
import service.LayoutContextService
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

class HelpRepositoryImpl(
  private val application: Application,
  val layoutContextService: LayoutContextService,
  private val userRepository: RegistrationRepository,
  private val authRepository: AuthenticationRepository,
  loginEventDelegate: LoginEventDelegate,
): HelpRepository {
  
  /**
   * Backs isLoggedIn; the init block sets it to true.
   */
  private var enabled: Boolean = false
  
  /**
   * Loading here means nothing is cached yet.
   */
  val state = MutableStateFlow<StateModel<HelpLayoutContext>>(StateModel.Loading())
  
  init {
    observeLoginEvents(loginEventDelegate.loginEvents())
    setEnabled(true)
  }
  
  override fun isLoggedIn(): Boolean = enabled
  
  override fun onLoginRequired() {
    state.value = StateModel.Loading()
  }
  
  fun setEnabled(enabled: Boolean){
    this.enabled = enabled
  }
  
  override fun onLogout() {
    state.value = StateModel.Loading()
  }
  
  override fun getHelpLayoutContext(): Flow<StateModel<HelpLayoutContext>> {
    // Checked when the flow is built, not when it is collected.
    return if (state.value is StateModel.Loading) {
      authRepository.fetchAssignedTherapy().flatMapLatest {
        when (it) {
          is StateModel.Loaded -> {
            // Converts the Rx result to a Flow keeping only the latest value; a non-help context
            // becomes a Failure.
            layoutContextService
              .getLayoutContext(
                it.data.name,
                it.data.version,
                DeepLinkScreen.Help,
                null
              ).toFlowable(BackpressureStrategy.LATEST).asFlow().map { layoutContext ->
                when (layoutContext) {
                  is HelpLayoutContext -> StateModel.Loaded(layoutContext)
                  else -> StateModel.Failure(listOf("Incorrect LayoutContext Returned"))
                }
              }
          }
          
          is StateModel.Failure -> {
            flowOf(StateModel.Failure(it.errors))
          }
          
          is StateModel.InvalidState -> {
            // Each invalid-state error is reduced to its message.
            flowOf(StateModel.Failure(it.errors.map { error -> error.message }))
          }
          
          else -> flowOf(StateModel.Loading())
        }
      }.catch {
        // An exception at any stage ends the flow with one Failure instead of reaching the
        // collector.
        emit(StateModel.Failure(listOf(it.message ?: "Unknown error occurred")))
      }.onEach {
        // Every emission is cached, so a Failure keeps being replayed until state is reset.
        state.value = it
      }
    } else {
      flowOf(state.value)
    }
  }
  
}
