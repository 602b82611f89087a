// Stand-in for AppsFlyer's licence verification library (com.appsflyer:lvl), which the AppsFlyer SDK
// asks during its init when the library is on the class path; the library and the Play licensing
// service behind it can't be had here. With no licensing service to ask, every check is refused
// through the listener's failure, as the SDK sees it when the service can't be reached.
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {
    /** What a licence check answers: the signed response, or why there is none. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception exception);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licensing service"));
    }
}
