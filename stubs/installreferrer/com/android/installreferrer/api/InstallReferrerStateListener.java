// Stand-in for the Play Install Referrer library's listener type (com.android.installreferrer,
// not served here). The AppsFlyer SDK implements it, so its classes need the type to load on the
// JVM; the library's client is not here, so the SDK finds no install referrer service and skips
// it, as on a device without the library.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
