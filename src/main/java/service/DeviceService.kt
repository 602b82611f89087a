package service

import io.reactivex.rxjava3.core.Observable

/** Registers the device for push messages. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface DeviceService {
    fun upsertDeviceIdentification(registrationToken: String): Observable<String>
}
