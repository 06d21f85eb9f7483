/*
 * Plain holder of one catalog entry, filled from JSON by ProductService and read through getters;
 * every value, prices and coupon limit included, stays a string as received.
 */
package com.obmebex.gdx.plugin.payment;

/**
 * One product of the game server's catalog; prices are display texts such as "12.00".
 */
public class ProductInfo {

    public String gameKey;
    public String productId;
    public String price;
    public String originalPrice;
    public String maxCouponUse;
    public String discountPrice;
    public String priceValue;
    public String promotionId;

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * True only for a non-null, non-empty value, so an empty string from the server counts as no
     * original price.
     */
    public boolean hasOriginalPrice() {
        return originalPrice != null && !originalPrice.isEmpty();
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getMaxCouponUse() {
        return maxCouponUse;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public String getPromotionId() {
        return promotionId;
    }
}
