package app.state

import com.evratia.android.apiservice.model.component.Component
import kotlinx.coroutines.flow.c_2

interface ComponentSource {
    /**
     * Each emitted value is a whole List of Component, not a single component.
     */
    fun observeComponents() : c_2<List<Component>>
}
