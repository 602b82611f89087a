// Stand-in for the LaunchDarkly Android SDK's Components (the SDK is not served): builders of the
// data source and event settings that LDConfig holds.
package com.launchdarkly.sdk.android;

public final class Components {
    private Components() {
    }

    public static StreamingDataSourceBuilder streamingDataSource() {
        return new StreamingDataSourceBuilder();
    }

    public static EventProcessorBuilder sendEvents() {
        return new EventProcessorBuilder();
    }

    public static final class StreamingDataSourceBuilder {
        int backgroundPollIntervalMillis = 3_600_000;

        public StreamingDataSourceBuilder backgroundPollIntervalMillis(int millis) {
            this.backgroundPollIntervalMillis = millis;
            return this;
        }
    }

    public static final class EventProcessorBuilder {
        int flushIntervalMillis = 30_000;

        public EventProcessorBuilder flushIntervalMillis(int millis) {
            this.flushIntervalMillis = millis;
            return this;
        }
    }
}
