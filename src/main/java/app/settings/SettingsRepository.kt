/*
 * A source of settings state that also handles login events.
 */
package app.settings

import app.core.result.StateModel
import app.mimevik.MimeVik
import authentication.LoginEventHandler
import kotlinx.coroutines.flow.Flow

interface SettingsRepository: LoginEventHandler {
    fun getSettingsInfo(): Flow<StateModel<MimeVik>>
}
