package com.obmebex.lib.gdx.core.iap;

import com.obmebex.lms.course.CourseMessages;

import core.base.app.service.Services;
import core.base.common.resource.ResourceConfig;
import core.base.engine.app.MessageCenter;
import engine.base.app.loader.LoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user to buy what an item needs: finds the products that cover it in the product
 * catalog (the item's content key, then the bundle of all keys) and hands them to
 * {@link #showPayment}.
 */
public abstract class IapController {

    protected final ResourceConfig config;

    public IapController(ResourceConfig config) {
        this.config = config;
    }

    /** The product id of a content key ("b", "bundle") of a game: "english_b". */
    public static String getProductId(String gameKey, String key) {
        return gameKey + "_" + key;
    }

    /** Shows the payment of these products of a game. */
    public abstract void showPayment(String gameKey, String... productIds);

    /**
     * Offers the products of an item (a lesson id such as "b3"): its letter's key and the bundle,
     * as far as the catalog has them; tells the user when it has none or cannot be loaded.
     */
    public void request(final String category, String itemId, String bundleName) {
        final String[] candidates = {getProductId(category, config.resolveId(itemId).substring(0, 1)),
                getProductId(category, bundleName)};
        Services.products.load(new LoadCallback() {
            @Override
            public void onSuccess() {
                Services.scheduler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<String> productIds = new ArrayList<String>();
                        for (String productId : candidates) {
                            if (Services.products.getProduct(category, productId) != null) {
                                productIds.add(productId);
                            }
                        }
                        if (productIds.isEmpty()) {
                            MessageCenter.getInstance().show(CourseMessages.productInfoErrorMessage);
                        } else {
                            showPayment(category, productIds.toArray(new String[0]));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                MessageCenter.getInstance().show(CourseMessages.productInfoErrorMessage);
            }
        });
    }
}
