/*
 * Fetches the user's coupon count from the game server and keeps the last parsed answer. load
 * sends a GET through ServerRequest; a status-200 answer is parsed into a fresh CouponInfo that
 * replaces the shared field, anything else goes to onFailure. The callback runs directly on the
 * listener's thread and is not posted to the render thread.
 */
package com.obmebex.gdx.plugin.payment;

import com.badlogic.gdx.utils.Json;

import engine.base.app.loader.LoadCallback;
import engine.base.app.loader.Loadable;

/**
 * The user's coupons, loaded from the game server ("/payment/coupons/v1").
 */
public class CouponService implements Loadable {

    /**
     * Volatile so a swap made on the network thread is seen by readers; before the first load it
     * holds a CouponInfo with count 0.
     */
    private volatile CouponInfo couponInfo = new CouponInfo();

    @Override
    public void load(final LoadCallback callback) {
        ServerRequest.get("/payment/coupons/v1", new ServerRequest.TextListener() {
            @Override
            public void onText(String text) {
                couponInfo = new Json().fromJson(CouponInfo.class, text);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void failed(Throwable t) {
                if (callback != null) {
                    callback.onFailure(t);
                }
            }
        });
    }

    /** Whether the app offers coupons (it does). */
    public boolean isEnabled() {
        return true;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    /** The coupons the user holds. */
    public static class CouponInfo {

        public int count;

        public int getCount() {
            return count;
        }
    }
}
