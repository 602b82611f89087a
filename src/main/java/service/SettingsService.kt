package service

import app.core.result.FormResult
import app.mimevik.MimeVik
import kotlinx.coroutines.flow.Flow

/** Reads the settings screen of a therapy. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface SettingsService {
    fun getSettingsInfo(therapyName: String, therapyVersion: String): Flow<FormResult<MimeVik>>
}
