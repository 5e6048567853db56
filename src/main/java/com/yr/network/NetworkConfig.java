/*
 * Holds the settings NetworkClient is built from; they are set once through Builder and are
 * read-only afterwards. Builder starts with 30-second connect and read timeouts and every string
 * null. Each setter returns the builder for chaining, and build copies the current values into a
 * new config. Later changes to a builder leave configs already built unchanged.
 */
package com.yr.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/** What NetworkClient is built from: timeouts, server URLs and the values every request carries. */
public class NetworkConfig {

    /**
     * Timeouts are stored in milliseconds, whatever unit they were given in.
     */
    private final long connectTimeoutMillis;
    private final long readTimeoutMillis;
    private final boolean debug;
    private final String apiKey;
    private final String apiUrl;
    /**
     * When this is not empty, NetworkClient uses it instead of apiUrl as the base URL.
     */
    private final String newApiUrl;
    private final String accessToken;
    private final String authorization;
    private final String channel;

    private NetworkConfig(Builder builder) {
        connectTimeoutMillis = builder.connectTimeoutMillis;
        readTimeoutMillis = builder.readTimeoutMillis;
        debug = builder.debug;
        apiKey = builder.apiKey;
        apiUrl = builder.apiUrl;
        newApiUrl = builder.newApiUrl;
        accessToken = builder.accessToken;
        authorization = builder.authorization;
        channel = builder.channel;
    }

    public long getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public long getReadTimeoutMillis() {
        return readTimeoutMillis;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getNewApiUrl() {
        return newApiUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getChannel() {
        return channel;
    }

    public static class Builder {
        /**
         * 30_000 ms is 30 seconds, used when connectTimeout or readTimeout is never called.
         */
        private long connectTimeoutMillis = 30_000;
        private long readTimeoutMillis = 30_000;
        private boolean debug;
        private String apiKey;
        private String apiUrl;
        private String newApiUrl;
        private String accessToken;
        private String authorization;
        private String channel;

        public Builder(Context context) {
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            // For example, connectTimeout(15, TimeUnit.SECONDS) stores 15000. toMillis saturates
            // at Long.MAX_VALUE instead of overflowing.
            connectTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMillis = unit.toMillis(timeout);
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * A null or empty key, token, authorization or channel makes NetworkClient leave that
         * header out.
         */
        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder newApiUrl(String newApiUrl) {
            this.newApiUrl = newApiUrl;
            return this;
        }

        public Builder statisticsUrl(String statisticsUrl) {
            return this;
        }

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder authorization(String authorization) {
            this.authorization = authorization;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Each call returns a new config, so one builder can produce several configs.
         */
        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }
}
