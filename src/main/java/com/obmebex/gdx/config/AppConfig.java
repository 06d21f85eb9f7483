package com.obmebex.gdx.config;

/**
 * App settings; here only what the payment library reads.
 */
public class AppConfig {

    /** The distribution channel's own payment. */
    public static final Channel channel = new Channel();

    /**
     * A distribution channel's payment: when enabled, the channel's pay handler takes the payment.
     */
    public static class Channel {

        /** Off unless the build turns it on. */
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
