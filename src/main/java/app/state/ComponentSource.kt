/*
 * Contract exposing component lists as a Flow that callers collect.
 */
package app.state

import com.evratia.android.apiservice.model.component.Component
import kotlinx.coroutines.flow.Flow

interface ComponentSource {
    fun observeComponents() : Flow<List<Component>>
}
