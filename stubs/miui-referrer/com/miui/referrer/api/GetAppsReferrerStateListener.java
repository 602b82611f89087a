// Stand-in for the Xiaomi GetApps referrer library's listener type (com.miui.referrer, not served
// here). The AppsFlyer SDK implements it, so its classes need the type to load on the JVM; the
// library's client is not here, so the SDK finds no GetApps referrer service and skips it, as on a
// device without the library.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
