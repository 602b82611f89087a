package service

import app.core.result.FormResult
import com.evratia.android.apiservice.model.component.Component
import kotlinx.coroutines.flow.Flow

/** Reads the triggers (banner components) of a therapy. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface TriggerService {
    fun getAllTriggers(therapyName: String, therapyVersion: String): Flow<FormResult<List<Component>>>
}
