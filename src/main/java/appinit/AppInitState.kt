/*
 * Defines the startup outcomes an init screen reacts to, each with a mutable processed flag
 * exposed through Toggleable. Only Loading starts enabled; Navigate also carries the onboarding
 * flag and session type.
 */
package appinit

import app.core.result.SessionType
import app.coordinator2.Toggleable

sealed class AppInitState(private var processed: Boolean) : Toggleable {

    override fun isEnabled(): Boolean {
        return processed
    }

    override fun setEnabled(enabled: Boolean) {
        processed = enabled
    }

    class Error: AppInitState(false)
    class UpdateRequired: AppInitState(false)
    class Loading: AppInitState(true)

    class Navigate(
        val hasSeenOnboarding: Boolean,
        val therapyStructure: SessionType

    ) : AppInitState(false)

}
