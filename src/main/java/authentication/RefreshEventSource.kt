/*
 * Exposes refresh events as a Flow of state models that carry Unit, with no payload.
 */
package authentication

import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow

interface RefreshEventSource {

    val refreshEvents: Flow<StateModel<Unit>>
}
