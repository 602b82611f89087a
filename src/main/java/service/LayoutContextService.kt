package service

import app.deeplink.DeepLinkScreen
import app.deeplink.DeepLinkTarget
import app.layout.context.LayoutContext
import io.reactivex.rxjava3.core.Observable

/** Reads the layout context of a screen. The backend's implementation is com.evratia.android.api.SnorkelApiService. */
interface LayoutContextService {
    fun getLayoutContext(
        therapyName: String,
        therapyVersion: String,
        configurationType: DeepLinkScreen,
        configurationSubType: DeepLinkTarget?
    ): Observable<LayoutContext>
}
