// Stand-in for the LaunchDarkly Android SDK's LDConfig (the SDK is not served): holds the settings
// that LDClient reads.
package com.launchdarkly.sdk.android;

public final class LDConfig {
    final String mobileKey;
    final Components.StreamingDataSourceBuilder dataSource;
    final Components.EventProcessorBuilder events;

    private LDConfig(Builder builder) {
        this.mobileKey = builder.mobileKey;
        this.dataSource = builder.dataSource;
        this.events = builder.events;
    }


    public static final class Builder {
        private String mobileKey;
        private Components.StreamingDataSourceBuilder dataSource = Components.streamingDataSource();
        private Components.EventProcessorBuilder events = Components.sendEvents();

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public Builder dataSource(Components.StreamingDataSourceBuilder dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder events(Components.EventProcessorBuilder events) {
            this.events = events;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(this);
        }
    }
}
