package core.base.app.service;

import com.obmebex.lib.payment.ApiClient;
import com.obmebex.lib.payment.IAPHandler;
import com.obmebex.lib.payment.handler.MipayIAPHandler;
import com.obmebex.lib.payment.response.ApiResponse;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.event.object.PaymentEvent;
import com.obmebex.gdx.plugin.payment.ServerRequest;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The user's sign-in on the game server (CoreConfig.serverUrl), for purchases, and the purchases:
 * through alipay, or on the Xiaomi channels through Mi's own screens (MipayIAPHandler).
 */
public class PaymentService {

    /**
     * Told how a login went.
     */
    public interface LoginCallback {

        void onSuccess(UserInfo user);

        void onFailure(Throwable error);
    }

    private boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Logs the user in on the game server.
     *
     * @param userType "namibox", "tel" or "huawei"
     */
    public void login(String userId, String userType, String password, final LoginCallback callback) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("userId", userId);
        form.put("userType", userType);
        form.put("password", password);
        ApiClient.post("/account/v1/user/login", form, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                loggedIn = true;
                callback.onSuccess(new UserInfo());
            }

            @Override
            public void onFailure(ApiResponse response) {
                callback.onFailure(new Exception(response.getMessage()));
            }
        });
    }

    /** The verify url of each billing provider ("alipay"). */
    private final Map<String, String> verifyUrls = new LinkedHashMap<String, String>();

    /** The products bought and verified in this run. */
    private final Set<String> purchased = new HashSet<String>();

    /** Adds a billing provider; its payments are verified at verifyUrl. */
    public void addProvider(String provider, String verifyUrl) {
        verifyUrls.put(provider, verifyUrl);
    }

    /** Whether the product has been bought. */
    public boolean isPurchased(String productId) {
        return purchased.contains(productId);
    }

    /**
     * Buys a product of a game through the billing provider (off the render thread); a paid
     * purchase counts once the server has verified it. A PaymentEvent follows on the render thread.
     */
    public void purchase(final String gameKey, final String productId, final boolean useCoupon) {
        if (GdxConfig.channel.equals("XIK") || GdxConfig.channel.equals("XIKT")) {
            // the Xiaomi channels pay on Mi's payment screen, signed in first on Mi's login screen above it
            IAPHandler mi = new MipayIAPHandler();
            mi.showPaymentActivity((Activity) Gdx.app);
            if (!loggedIn) {
                mi.showLoginActivity((Activity) Gdx.app);
            }
            return;
        }
        if (verifyUrls.isEmpty()) {
            return;
        }
        final String verifyUrl = verifyUrls.values().iterator().next();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask((Activity) Gdx.app).payV2("product_id=" + productId
                        + "&game=" + gameKey + "&coupon=" + useCoupon, true);
                if (!"9000".equals(result.get("resultStatus"))) {
                    finish(productId, false);
                    return;
                }
                ServerRequest.post(verifyUrl, "productId=" + productId + "&result=" + result.get("result"),
                        new ServerRequest.TextListener() {
                            @Override
                            public void onText(String text) {
                                finish(productId, text.contains("\"code\":0"));
                            }

                            @Override
                            public void failed(Throwable t) {
                                finish(productId, false);
                            }
                        });
            }
        }, "purchase").start();
    }

    private void finish(final String productId, final boolean paid) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    purchased.add(productId);
                }
                Services.events.post(new PaymentEvent(productId, paid));
            }
        });
    }
}
