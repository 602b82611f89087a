/*
 * Login-aware source streaming the help screen's layout context wrapped in load states.
 */
package app.help2

import app.core.result.StateModel
import app.layout.context.HelpLayoutContext
import authentication.LoginEventHandler
import kotlinx.coroutines.flow.Flow

interface HelpRepository: LoginEventHandler {
  
  fun getHelpLayoutContext(): Flow<StateModel<HelpLayoutContext>>
}
