// Stand-in for the LaunchDarkly Android SDK's LDClient (the SDK and its flag service are not
// served): a client with no server. It holds the current context and the flags it has received,
// none without a service; a flag it does not hold evaluates to the caller's default, as the SDK
// does offline, and tracked events have no service to go to.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.LDValueType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class LDClient {
    private final LDConfig config;
    private final Map<String, LDValue> flags = new LinkedHashMap<>();
    private LDContext context;

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
    }

    public static Future<LDClient> init(Application application, LDConfig config, LDContext context) {
        return CompletableFuture.completedFuture(new LDClient(config, context));
    }

    public synchronized Future<Void> identify(LDContext context) {
        this.context = context;
        return CompletableFuture.completedFuture(null);
    }

    public void track(String eventName, LDValue data) {
    }

    public synchronized Map<String, LDValue> allFlags() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(flags));
    }

    public synchronized boolean boolVariation(String key, boolean defaultValue) {
        LDValue value = flags.get(key);
        return value != null && value.getType() == LDValueType.BOOLEAN ? value.booleanValue() : defaultValue;
    }

    public synchronized String stringVariation(String key, String defaultValue) {
        LDValue value = flags.get(key);
        return value != null && value.getType() == LDValueType.STRING ? value.stringValue() : defaultValue;
    }
}
