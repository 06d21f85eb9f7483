package com.obmebex.gdx.plugin.payment;

import com.badlogic.gdx.utils.Json;

import engine.base.app.loader.LoadCallback;
import engine.base.app.loader.Loadable;

import java.util.HashMap;
import java.util.Map;

/**
 * The product catalog, loaded from the game server ("/payment/products/v1").
 */
public class ProductService implements Loadable {

    private volatile Map<String, ProductInfo> products = new HashMap<String, ProductInfo>();

    @Override
    public void load(final LoadCallback callback) {
        ServerRequest.get("/payment/products/v1", new ServerRequest.TextListener() {
            @Override
            public void onText(String text) {
                Map<String, ProductInfo> loaded = new HashMap<String, ProductInfo>();
                for (ProductInfo product : new Json().fromJson(ProductInfo[].class, text)) {
                    loaded.put(product.gameKey + "/" + product.productId, product);
                }
                products = loaded;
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

    /** The product of a game, or null if it is not in the catalog (or the catalog is not loaded). */
    public ProductInfo getProduct(String gameKey, String productId) {
        return products.get(gameKey + "/" + productId);
    }
}
