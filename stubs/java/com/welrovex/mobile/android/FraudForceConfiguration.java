/*
 * Stand-in for the configuration class of the device-fingerprint ("black box") SDK that the app
 * ships renamed to com.welrovex.mobile.android. The vendor SDK is not served by any registry, so
 * this small replacement carries only what the app calls: the builder with the subscriber key and
 * the network-calls switch.
 */
package com.welrovex.mobile.android;

public final class FraudForceConfiguration {

    final String subscriberKey;
    final boolean networkCallsEnabled;

    private FraudForceConfiguration(Builder builder) {
        subscriberKey = builder.subscriberKey;
        networkCallsEnabled = builder.networkCallsEnabled;
    }

    public static final class Builder {
        private String subscriberKey;
        private boolean networkCallsEnabled;

        public Builder subscriberKey(String key) {
            subscriberKey = key;
            return this;
        }

        public Builder enableNetworkCalls(boolean enable) {
            networkCallsEnabled = enable;
            return this;
        }

        public FraudForceConfiguration build() {
            return new FraudForceConfiguration(this);
        }
    }
}
