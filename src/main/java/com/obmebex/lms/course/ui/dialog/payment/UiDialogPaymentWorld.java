/*
 * Builds a purchase dialog that shows one or two products with prices, an optional coupon discount
 * switch and optional promotion art, then sends the chosen product to the payment service. onLoad
 * reads the product mode and game key, prepares the frame and cancel button, and calls
 * showProducts. The first showProducts call goes through loadProducts; on success that sets
 * dataLoaded and posts showProducts again, and this second call builds the panels and starts
 * animateIn. Every content entity is collected in contentSet so the group can be measured, shifted
 * and dropped in as one. Entities that start at scale 0 go into actionEntities and price texts
 * into priceTexts, so the entrance timeline can tween them after the drop ends. A failed load
 * shows a retry or cancel prompt that either loads again or dismisses the dialog.
 */
package com.obmebex.lms.course.ui.dialog.payment;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.gdx.text.Font;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.DialogText;
import com.obmebex.lib.gdx.core.Fonts;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lms.course.ui.dialog.caution.UiDialogCautionGame;
import com.obmebex.lms.course.ui.dialog.payment.entity.DiscountSwitchEntity;

import shared.lib.gdx.tween.effect.DropEffect;
import common.base.engine.listener.EntityListener;
import app.base.gdx.touch.click.ClickListener;
import app.base.gdx.touch.click.SingleClickListener;
import core.base.engine.input.effect.ScaleTouchEffect;
import engine.base.app.loader.LoadCallback;
import engine.base.app.loader.Loadable;
import engine.base.app.loader.LoaderUtil;
import engine.base.app.service.AnalyticsService;
import engine.base.app.service.DialogService;
import core.base.app.service.ServiceLocator;
import core.base.engine.app.MessageCenter;
import core.base.app.service.Services;
import core.base.app.language.LanguageUtils;
import engine.base.app.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UiDialogPaymentWorld extends DialogWorld {
    public static final String TAG = "UiDialogPaymentWorld";

    public static final String PROMOTION_URL_PATH = ServerConfig.BASE_URL + "/payment/promotion/v1.0";

    /**
     * Seconds the background takes to dim to MAX_DIM once the drop animation has finished.
     */
    public static final float DURATION_DIM = 1f;

    public static final float MAX_DIM = 0.8f;

    /**
     * Price font size when the locale is not Locale.CHINESE; the struck-through original price is
     * drawn 4 smaller, so 18.
     */
    public static final int PRICE_TEXT_SIZE_EN = 22;

    /**
     * Price font size for Locale.CHINESE; the original price then uses 20.
     */
    public static final int PRICE_TEXT_SIZE_ZH = 24;

    public static final int COLOR_MAX_USE_NUMBER_TEXT = 0xcc0614ff;

    public static final int COLOR_COIN_NUMBER_TEXT = 0xfdb52bff;

    /**
     * Z-order ranks that layer the frame, product art, price pieces and promotion pieces. Some
     * ranks share a value: the product label and the buy button are both 2, and the promotion
     * stamp and banner are both 10.
     */
    public static final int Z_ORDER_FRAME = 0;

    public static final int Z_ORDER_PRODUCT = 1;

    public static final int Z_ORDER_PRODUCT_LABEL = 2;

    public static final int Z_ORDER_BUTTON = 2;

    public static final int Z_ORDER_PRICE_BACKGROUND = 3;

    public static final int Z_ORDER_PRICE_TEXT = 4;

    public static final int Z_ORDER_PRICE_LINE = 5;

    public static final int Z_ORDER_PROMOTION_STAMP = 10;

    public static final int Z_ORDER_PROMOTION_BANNER= 10;

    public static final int Z_ORDER_PROMOTION_RIBBON = 11;

    /**
     * Reset in onLoad and set only by a successful load; showProducts uses it to choose between
     * loading data and building the UI.
     */
    boolean dataLoaded;

    /**
     * Taken from the first game argument. "one" selects the single-product layout and assets, and
     * any other value selects the "two" assets. Only "one" and "two" make showProducts build
     * panels.
     */
    public String productMode;

    public Font font;

    public SpriteEntity promotionDetail;

    /**
     * Holds every content entity so that animateIn can read the group's bounds and slide it in,
     * and a promotion can move everything 100 units at once.
     */
    private EntitySet contentSet;

    /**
     * Entities that start at scale 0, such as the cancel button, price backgrounds and buy
     * buttons; the entrance timeline tweens each of them to 1.
     */
    private List<Entity> actionEntities = new ArrayList<>();

    /**
     * Current and original price texts, which the entrance timeline hides, shrinks and then tweens
     * back in.
     */
    private List<TextEntity> priceTexts = new ArrayList<>();

    /**
     * Maps each shown product to its current-price text. As a HashMap, it finds entries by
     * ProductInfo equality.
     */
    public Map<ProductInfo, TextEntity> priceTextByProduct = new HashMap<>();

    /**
     * Coupon image paths built in onLoad from productMode; they are read only when the discount
     * group is shown.
     */
    private String currentUseImagePath;

    private String maxUseImagePath;

    private String totalImagePath;

    /**
     * Prefix for per-game image overrides, and the key used for product lookup and purchase.
     */
    private String gameKey;

    /**
     * The current background sprite; refreshFrame removes it and replaces it.
     */
    private SpriteEntity frame;

    private SpriteEntity cancelButton;

    public SpriteEntity promotionContent;

    public UiDialogPaymentWorld(DialogAsset dialogAsset) {
        super(dialogAsset, GdxConfig.width, GdxConfig.height);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Cleared on every load, so showProducts always fetches data first and never reuses a
        // previous load.
        dataLoaded = false;
        if (ServiceLocator.get(AnalyticsService.class) != null) {
            ServiceLocator.get(AnalyticsService.class).trackScreen(UiDialogPaymentWorld.TAG);
        }
        // Throws if the game was shown without arguments, because index 0 is read unconditionally.
        productMode = game.getArguments()[0];
        gameKey = UiDialogPaymentGame.getInstance().getMode();
        preloadSound("click_1");
        font = Fonts.DEFAULT;

        contentSet = new EntitySet();

        // Must run after contentSet is created, because refreshFrame adds the frame to it.
        refreshFrame(null);

        currentUseImagePath = asset.getDirectory()
                + "/img_current_use_" + (productMode.equals("one") ? "one" : "two") + ".png";
        maxUseImagePath = asset.getDirectory()
                + "/img_max_use_" + (productMode.equals("one") ? "one" : "two") + ".png";
        totalImagePath = asset.getDirectory()
                + "/img_total_" + (productMode.equals("one") ? "one" : "two") + ".png";

        // 添加关闭按钮
        cancelButton = (SpriteEntity) findEntity("cancel");
        cancelButton.setZOrder(2);
        // Starts hidden at scale 0 so that the entrance timeline can grow it to 1.
        cancelButton.setScale(0);
        // Uses a per-game cancel image when the asset has one, such as "<dir>/english_cancel.png";
        // otherwise it keeps the layout's image.
        String cancelUrl = asset.getDirectory() + "/" + gameKey + "_cancel.png";
        if (asset.exists(cancelUrl)) {
            cancelButton.setRegion(asset.getTextureRegion(cancelUrl));
        }
        cancelButton.addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                game.dismiss();
            }
        });
        actionEntities.add(cancelButton);
        contentSet.add(cancelButton);

        // Starts the load-then-build cycle with the product ids passed to the dialog.
        showProducts(UiDialogPaymentGame.getInstance().getArgs());

    }

    private int getLinePriceTextSize() {
        // Original-price size is the current-price size minus 4, so 22 becomes 18 and 24 becomes
        // 20.
        return getPriceTextSize() - 4;
    }

    /**
     * 获取显示价格字号
     */
    private int getPriceTextSize() {
        // Compares by reference, so only a locale identical to Locale.CHINESE picks the larger
        // size; every other locale gets the English size.
        return LanguageUtils.getLocale() == Locale.CHINESE ? PRICE_TEXT_SIZE_ZH : PRICE_TEXT_SIZE_EN;
    }

    /**
     * 刷新背景板 有优惠图时需换背景
     */
    private void refreshFrame(String promotionId) {
        // Removes the previous frame from both the world and contentSet, so calling this a second
        // time for a promotion leaves only one frame.
        if (frame != null) {
            // 移除旧的背景板
            removeEntity(frame);
            if (contentSet.contains(frame)) {
                contentSet.remove(frame);
            }
        }

        // 根据产品数量选择背景板
        String productModePostfix = productMode.equals("one") ? "one" : "two";
        // 有促销时背景板名字带 _promotion 后缀，优先使用带游戏名前缀的图片
        String frameName = "frame_" + productModePostfix;
        if (promotionId != null) {
            frameName += "_promotion";
        }
        // Looks up a per-game image first and then the shared one. For example, gameKey "english",
        // mode "two" and a promotion give "english_frame_two_promotion.png" before
        // "frame_two_promotion.png".
        String frameUrl = asset.getDirectory() + "/" + gameKey + "_" + frameName + ".png";
        String originalFrameUrl = asset.getDirectory() + "/" + frameName + ".png";
        TextureRegion frameTex = null;
        if (asset.exists(frameUrl)) {
            frameTex = asset.getTextureRegion(frameUrl);
        } else if (asset.exists(originalFrameUrl)) {
            frameTex = asset.getTextureRegion(originalFrameUrl);
        }
        // When neither image exists, no new sprite is made and frame keeps its earlier value.
        if (frameTex != null) {
            frame = new SpriteEntity(frameTex);

        }

        // Centers the frame at (600, 400) from the world offset, whatever its size.
        frame.setCenter(getOffsetX() + 600, getOffsetY() + 400);
        frame.setZOrder(Z_ORDER_FRAME);
        addEntity(frame);
        contentSet.add(frame);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    public void animateIn(String promotionId) {
        // Clears the dim so that the later dim to MAX_DIM starts from no dim at all.
        setDim(0);
        // 如果没有优惠券，其他元素都下移
        shiftContentDown();
        contentSet.updateBounds();

        // Starts the group one full height below zero and drops it by the distance to its resting
        // y. For example, a height of 600 and a y of 100 give a start of -600 and a drop of 700.
        float fromY = contentSet.getHeight() * -1;
        float toY = contentSet.getY();

        contentSet.setY(fromY);
        // The callback runs only when the 0.75 s drop ends, so the dim and the pop-in follow the
        // drop instead of overlapping it.
        contentSet.runAction(new DropEffect(toY - fromY, 30, 0.15f).setDuration(0.75f)).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                dim(MAX_DIM, DURATION_DIM);

                //播放入场动画
                Timeline tl = Timeline.createParallel();

                for (Entity entity : actionEntities) {
                    // Each action entity is tweened with tween type 7 to a target of 1 over 0.2 s,
                    // and all of them run in parallel.
                    tl.push(Tween.to(entity, 7, 0.2f).target(1));
                }

                for (TextEntity price : priceTexts) {
                    if (price != null) {
                        // Each price is reset to visibility 0 and scale 0.01 before its tween. A
                        // struck-through original price also sets its attached line to visibility
                        // 0.
                        price.setVisibility(0);
                        price.setScale(0.01f);
                        tl.push(Tween.to(price, 7, 0.2f).target(1));
                        if (price.getAttachment() instanceof LineEntity) {
                            ((LineEntity) price.getAttachment()).setVisibility(0);
                        }
                    }
                }
                // Runs on the world's tween manager, so it advances with the world's updates.
                tl.start(getTweenManager());
            }
        });
    }

    /**
     * 如果没有优惠券，界面应该往下移
     */
    private void shiftContentDown() {
        int count = getAvailableCount();
        // Only when there are no coupons, including when the coupon service is disabled, does
        // everything except the frame and the cancel button move 30 down. For example, a y of 200
        // becomes 230.
        if (count == 0) {
            for (Entity entity : contentSet.getEntities()) {
                if (entity == frame || entity == cancelButton) {
                    continue;
                }
                entity.setY(entity.getY() + 30);
            }
        }
    }

    /**
     * 获取优惠券数量
     */
    private int getAvailableCount() {
        int count = 0;
        // A disabled coupon service counts as zero coupons and never queries the coupon info.
        if (Services.coupons.isEnabled()) {
            count = Services.coupons.getCouponInfo().getCount();
        }
        return count;
    }

    /**
     * 是否需要添加优惠券一组元素
     */
    private boolean shouldShowDiscount() {

        // The coupon group is hidden when there are no coupons, and also for the two channel
        // values listed below.
        if (getAvailableCount() == 0) {
            return false;
        }

        if (GdxConfig.channel.equals("XIK") || GdxConfig.channel.equals("XIKT")) {
            return false;
        }
        return true;
    }

    private String formatPrice(String price) {
        // Traces: "12.00" becomes "12" and then "¥ 12"; "9.0" becomes "¥ 9"; "9.90" becomes "¥
        // 9.90" through DecimalFormat; "12,00" becomes "¥ 12". A comma decimal such as "9,90"
        // reaches Float.parseFloat and throws NumberFormatException.
        String temp = price;
        //如果是以"00"结束的，则去除
        if (temp.endsWith(".00")) {
            temp = temp.substring(0, temp.length() - 3);
        } else if (temp.endsWith(",00")) {
            temp = temp.substring(0, temp.length() - 3);
        }

        // A price that already starts with "¥" is returned with only the trailing zeros cut, and
        // no space is added.
        if (!temp.startsWith("¥")) {
            if (StringUtil.isInteger(temp) || temp.endsWith(".0")) {
                // 防止有的产品带小数点但又想是整数的特殊情况
                temp = "¥ " + temp.split("\\.")[0];
            } else {
                // 保留两位小数
                temp = "¥ " + new DecimalFormat("######0.00").format(Float.parseFloat(temp));
            }
        }

        return temp;
    }

    private int getPriceOffsetX(String priceText) {
        //中文模式下，无偏离
        if (LanguageUtils.getLocale() == Locale.CHINESE) {
            return 0;
        } else {
            //英文模式，按金额字符长度偏移
            if (priceText.length() <= 4) {
                return 1;
            } else {
                return 2;
            }
        }
    }
    private int getPriceOffsetY(String priceText) {
        // A constant 2-unit downward nudge applied to every price text, whatever its content.
        return -2;
    }

    private void queryPurchase(final String[] productIds) {
        // Shows a network-error prompt. Retry runs loadProducts again with the same ids. Cancel
        // posts dismiss to the render thread instead of dismissing inside the dialog callback.
        Services.dialog.showConfirm(DialogText.NETWORK_ERROR,
                "",
                DialogText.RETRY,
                DialogText.CANCEL,
                new DialogService.Listener() {
                    @Override
                    public void onConfirm() {
                        loadProducts(productIds);
                    }

                    @Override
                    public void onCancel() {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                game.dismiss();
                            }
                        });
                    }
                });
    }

    public void showSingleProduct(ProductInfo product) {

        // Adds the coupon total once, above the single panel, using the "one" layout anchors.
        if (shouldShowDiscount()) {
            addTotalEntities("img_total_one", "txt_total");
        }

        // Uses the unsuffixed layout ids, so the layout must contain "product", "buy", "price",
        // "switch" and the coupon anchors.
        addProductPanel(product, "product", "buy", "price", "img_current_use", "txt_current_use", "img_max_use", "txt_max_use", "img_total",
                "txt_total", "switch");
    }

    public void showTwoProducts(ProductInfo productInfo0, ProductInfo productInfo1) {

        // The coupon total appears once for both panels; each panel still gets its own current-use
        // and max-use numbers.
        if (shouldShowDiscount()) {
            addTotalEntities("img_total_two", "txt_total");
        }

        // The left and right panels read their positions from layout entities with "_left" and
        // "_right" suffixes.
        addProductPanel(productInfo0, "product_left", "buy_left", "price_left", "img_current_use_left", "txt_current_use_left",
                "img_max_use_left", "txt_max_use_left", "img_total_left", "txt_total_left", "switch_left");
        addProductPanel(productInfo1, "product_right", "buy_right", "price_right", "img_current_use_right", "txt_current_use_right",
                "img_max_use_right", "txt_max_use_right", "img_total_right", "txt_total_right", "switch_right");
    }

    private void addTotalEntities(String imgTotalId, String txtTotalId) {
        // The layout entity named by imgTotalId serves only as a position anchor, and the image
        // comes from totalImagePath.
        SpriteEntity imgTotal = new SpriteEntity(asset.getTextureRegion(totalImagePath));
        imgTotal.setPosition(findEntity(imgTotalId).getPosition());
        imgTotal.setZOrder(1);
        addEntity(imgTotal);
        contentSet.add(imgTotal);
        int total = 0;
        if (Services.coupons.isEnabled()) {
            total = Services.coupons.getCouponInfo().getCount();
        }
        // The coupon count is drawn at size 30 in COLOR_COIN_NUMBER_TEXT at the txtTotalId anchor.
        TextEntity txtTotal = new TextEntity(String.valueOf(total), 30, COLOR_COIN_NUMBER_TEXT, font);
        txtTotal.setPosition(findEntity(txtTotalId).getPosition());
        txtTotal.setZOrder(1);
        addEntity(txtTotal);
        contentSet.add(txtTotal);
    }

    /**
     * 添加一个产品面板
     *
     */
    private void addProductPanel(final ProductInfo productInfo, String productId, String buyId, String priceId, String currentUseImgId,
                                 String currentUseTxtId, String maxUseImgId, String maxUseTxtId, String totalImgId, String totalTxtId, String switchId) {
        // 添加产品图片  优先用产品id命名的图片 其次用默认图片
        String productBySkuUrl = asset.getDirectory() + "/" + gameKey + "_product_" + productInfo.getProductId() + ".png";
        // Looks for a per-product image such as "<dir>/english_product_<productId>.png" first,
        // then the game's default image. If neither exists, no product image is added.
        String productByDefaultUrl = asset.getDirectory() + "/" + gameKey + "_product_default.png";
        TextureRegion productTex = null;
        if (asset.exists(productBySkuUrl)) {
            productTex = asset.getTextureRegion(productBySkuUrl);
        } else if (asset.exists(productByDefaultUrl)) {
            productTex = asset.getTextureRegion(productByDefaultUrl);
        }

        if (productTex != null) {
            SpriteEntity productImage = new SpriteEntity(productTex);
            productImage.setZOrder(Z_ORDER_PRODUCT);
            productImage.setPosition(findEntity(productId).getPosition());
            // These game keys enlarge the product image to 1.2 only in single-product mode.
            if ((gameKey.equals("english")
                    || gameKey.equals("assessment")
                    || gameKey.equals("zhzombie")
                    || gameKey.equals("zhcourse")
                    || gameKey.equals("ccjump")
                    || gameKey.equals("ccmountain"))
                    && productMode.equals("one")) {
                // 这些游戏单区的产品图需要放大一点
                productImage.setScale(1.2f);
            }
            addEntity(productImage);
            contentSet.add(productImage);
        }

        // 添加产品标签图片
        String labelUrl = asset.getDirectory() + "/" + gameKey + "_label_" + productInfo.getProductId() + ".png";
        if (asset.exists(labelUrl)) {
            TextureRegion labelTex = asset.getTextureRegion(labelUrl);
            SpriteEntity labelImage = new SpriteEntity(labelTex);
            labelImage.setZOrder(Z_ORDER_PRODUCT_LABEL);
            // The label goes to a fixed point at (339, 291.5) from the offset, not to the panel's
            // anchor, so both panels in two-product mode would place their labels there.
            labelImage.setCenter(getOffsetX() + 339, getOffsetY() + 291.5f);
            addEntity(labelImage);
            contentSet.add(labelImage);
        }

        // 添加价格背景板
        final SpriteEntity imgPrice = (SpriteEntity) findEntity(priceId);
        imgPrice.setZOrder(Z_ORDER_PRICE_BACKGROUND);
        imgPrice.setScale(0);
        actionEntities.add(imgPrice);
        contentSet.add(imgPrice);

        // 添加价格文字
        TextEntity txtPrice = new TextEntity(formatPrice(productInfo.getPrice()), getPriceTextSize(), Color.WHITE, font);
        txtPrice.setZOrder(Z_ORDER_PRICE_TEXT);
        // Centers the price text on the background plus the locale and length offsets. The switch
        // callback repeats this whenever the text changes width.
        txtPrice.setCenter(imgPrice.getCenterX() + getPriceOffsetX(txtPrice.getText()), imgPrice.getCenterY() + getPriceOffsetY(txtPrice.getText()));
        txtPrice.setVisibility(1);
        addEntity(txtPrice);
        priceTexts.add(txtPrice);
        priceTextByProduct.put(productInfo, txtPrice);
        contentSet.add(txtPrice);
        // 添加初始价格  只有一些特定商品才有初始价格 就是给他们加一条线
        if (productInfo.hasOriginalPrice()) {
            TextEntity txtOriginalPrice = new TextEntity(formatPrice(productInfo.getOriginalPrice()), getLinePriceTextSize(), Color.BLACK, font);
            txtOriginalPrice.setZOrder(Z_ORDER_PRICE_TEXT);
            // getLabelPosition puts the text 20 units above the price center, using the same
            // offsets.
            txtOriginalPrice.setPosition(getLabelPosition(imgPrice, txtOriginalPrice.getText()));
            txtOriginalPrice.setVisibility(1);
            addEntity(txtOriginalPrice);
            contentSet.add(txtOriginalPrice);
            priceTexts.add(txtOriginalPrice);
            // 价格删除线
            float startX = txtOriginalPrice.getX();
            float startY = txtOriginalPrice.getY() + txtOriginalPrice.getHeight() / 2;
            float endX = txtOriginalPrice.getX() + txtOriginalPrice.getWidth();
            float endY = txtOriginalPrice.getY() + txtOriginalPrice.getHeight() / 2;
            LineEntity priceLine = new LineEntity(startX, startY, endX, endY, 2);
            priceLine.setZOrder(Z_ORDER_PRICE_LINE);
            priceLine.setVisibility(1);
            addEntity(priceLine);
            contentSet.add(priceLine);

            // Attaching the line lets animateIn reach it through the text's attachment and hide it
            // together with the text.
            txtOriginalPrice.attach(priceLine);
        }

        // 获取优惠信息
        final TextEntity txtPrice2;

        DiscountSwitchEntity temSwitch = null;
        if (shouldShowDiscount()) {
            TextureRegion imgCurrentUseTex = asset.getTextureRegion(currentUseImagePath);
            SpriteEntity imgCurrentUse = new SpriteEntity(imgCurrentUseTex);
            imgCurrentUse.setPosition(findEntity(currentUseImgId).getPosition());
            imgCurrentUse.setZOrder(1);
            addEntity(imgCurrentUse);
            contentSet.add(imgCurrentUse);

            // A missing max-use value counts as 0; a non-numeric value makes Integer.parseInt
            // throw.
            int maxUse = productInfo.getMaxCouponUse() == null ? 0 : Integer.parseInt(productInfo.getMaxCouponUse());

            // Shows the smaller of the available coupons and the maximum use. For example, 5
            // available with a maximum of 3 shows 3, and 2 available with a maximum of 3 shows 2.
            TextEntity txtCurrentUse = new TextEntity(String.valueOf(getAvailableCount() > maxUse ? maxUse : getAvailableCount()), 30,
                    COLOR_COIN_NUMBER_TEXT, font);
            txtCurrentUse.setPosition(findEntity(currentUseTxtId).getPosition());
            txtCurrentUse.setZOrder(1);
            addEntity(txtCurrentUse);
            contentSet.add(txtCurrentUse);

            TextureRegion imgMaxUseTex = asset.getTextureRegion(maxUseImagePath);
            SpriteEntity imgMaxUse = new SpriteEntity(imgMaxUseTex);
            imgMaxUse.setPosition(findEntity(maxUseImgId).getPosition());
            imgMaxUse.setZOrder(1);
            addEntity(imgMaxUse);
            contentSet.add(imgMaxUse);

            TextEntity txtMaxUse = new TextEntity(String.valueOf(maxUse), 20, COLOR_MAX_USE_NUMBER_TEXT, font);
            txtMaxUse.setPosition(findEntity(maxUseTxtId).getPosition());
            txtMaxUse.setZOrder(1);
            addEntity(txtMaxUse);
            contentSet.add(txtMaxUse);

            txtPrice2 = txtPrice;

            TextureRegion on = asset.getTextureRegion(asset.getDirectory() + "/switch_1.png");
            TextureRegion off = asset.getTextureRegion(asset.getDirectory() + "/switch_2.png");

            temSwitch = new DiscountSwitchEntity(on, off) {
                @Override
                public void onSwitchChanged() {
                    // On shows the discount price. Off shows the price value through a float, so
                    // "12" becomes "12.0" and then "¥ 12", and "9.9" becomes "¥ 9.90".
                    if (isSwitchOn()) {
                        txtPrice2.setText(formatPrice(productInfo.getDiscountPrice()));
                    } else {
                        txtPrice2.setText(formatPrice(String.valueOf(Float.parseFloat(productInfo.getPriceValue()))));
                    }
                    // Re-centers because the new text can differ in length and so in width and
                    // offset.
                    txtPrice2.setCenter(imgPrice.getCenterX() + getPriceOffsetX(txtPrice2.getText()), imgPrice.getCenterY() + getPriceOffsetY(txtPrice2.getText()));
                }
            };
            // Widens the switch's touch area by 10.
            temSwitch.setTouchPadding(10);
            temSwitch.setPosition(findEntity(switchId).getPosition());
            temSwitch.setZOrder(1);
            addEntity(temSwitch);
            contentSet.add(temSwitch);
            // Applies the switch's starting state right away, replacing the text built from
            // getPrice with the discount price or the price value.
            temSwitch.onSwitchChanged();
        }

        // 添加按钮
        ButtonEntity buy = (ButtonEntity) findEntity(buyId);
        buy.setZOrder(Z_ORDER_BUTTON);
        buy.setScale(0);
        // A final copy so the click listener can read the switch. It stays null when no discount
        // group was built, and then the purchase is made without the discount.
        final DiscountSwitchEntity dSwitch = temSwitch;
        buy.addTouchListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                playSound("click_1");
                // Sends the game key, the product id and whether the discount switch is on, then
                // closes the dialog without waiting for the purchase result.
                Services.paymentService.purchase(gameKey, productInfo.getProductId(), dSwitch != null && dSwitch.isSwitchOn());
                game.dismiss();
            }
        });
        actionEntities.add(buy);
        contentSet.add(buy);
    }

    private Vector2 getItemPosition(Entity entity, String content) {
        // Gives the same point the price text is centered on: the entity's center plus the locale
        // and length offsets.
        float x = entity.getCenterX() + getPriceOffsetX(content);
        float y = entity.getCenterY() + getPriceOffsetY(content);
        return new Vector2(x, y);
    }

    private Vector2 getLabelPosition(Entity entity, String content) {
        float x = entity.getCenterX() + getPriceOffsetX(content);
        // Gives the same point as getItemPosition, but 20 units higher, for the original price
        // above the current price.
        float y = entity.getCenterY() + getPriceOffsetY(content) + 20;

        return new Vector2(x, y);
    }


    private void showProducts(final String[] productIds) {
        // Loads first whenever data is not loaded yet; loadProducts calls back here once loading
        // succeeds, so the else branch builds the UI at most once per successful load.
        if (!dataLoaded) {
            // 初始化
            for (Entity entity : getEntities()) {
                // Before loading, every world entity is set to visibility 1; after loading, the
                // build branch sets them all to visibility 0.
                entity.setVisibility(1);
            }
            // loadProducts shows a loading dialog and calls back here on success, or shows the
            // retry prompt on failure.
            loadProducts(productIds);
        } else {
            // 数据已经绑定
            for (Entity entity : getEntities()) {
                entity.setVisibility(0);
            }
            ProductInfo[] products;
            // Exactly two ids load two products. Any other count reads only the first id, so an
            // empty array throws.
            if (productIds.length == 2) {
                products = new ProductInfo[]{
                        Services.products.getProduct(gameKey, productIds[0]),
                        Services.products.getProduct(gameKey, productIds[1])};
            } else {
                products = new ProductInfo[]{Services.products.getProduct(gameKey, productIds[0])};
            }

            for (int i = 0; i < products.length; i++) {
                // Any product missing from the service shows the network error and stops before
                // any panel is built or animated.
                if (products[i] == null) {
                    MessageCenter.getInstance().show(DialogText.NETWORK_ERROR);
                    return;
                }
            }

            if (productMode.equals("one")) {
                showSingleProduct(products[0]);
            } else if (productMode.equals("two")) {
                showTwoProducts(products[0], products[1]);
            }

            String promotionId = null;
            // Takes the first non-empty promotion id, checking product 0 and then product 1.
            if (products.length > 0 && (products[0] != null) && products[0].getPromotionId() != null && !products[0].getPromotionId().equals("")) {
                promotionId = products[0].getPromotionId();
            } else if (products.length > 1 && (products[1] != null) && products[1].getPromotionId() != null && !products[1].getPromotionId().equals("")) {
                promotionId = products[1].getPromotionId();
            }

            // Promotion art is added only when the promotion's content image exists. Otherwise the
            // id is passed to animateIn but nothing changes for the promotion.
            if (promotionId != null && asset.exists(asset.getDirectory() + "/content_" + promotionId + ".png")) {
                // 有促销时整体下移
                contentSet.setY(contentSet.getY() + 100);

                Entity promotionTitle = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/promotion_title.png"));
                // Fixed center for the promotion title, measured from the world offset.
                promotionTitle.setCenter(getOffsetX() + 584.5f, getOffsetY() + 60);
                promotionTitle.setZOrder(Z_ORDER_PROMOTION_BANNER);
                addEntity(promotionTitle);
                contentSet.add(promotionTitle);


                // 促销内容图片
                Vector2 promotionContentPosition = findEntity("promotion_content").getPosition();

                Sprite contentTex = new Sprite(asset.getTextureRegion(asset.getDirectory() + "/content_" + promotionId + ".png"));
                promotionContent = new SpriteEntity(contentTex);
                promotionContent.setZOrder(Z_ORDER_PROMOTION_STAMP);
                promotionContent.setPosition(promotionContentPosition);
                addEntity(promotionContent);
                contentSet.add(promotionContent);

                // Swaps to the "_promotion" frame, removing the old frame and adding the new one
                // to contentSet.
                refreshFrame(promotionId);

                // 取消按钮
                cancelButton.setCenter(frame.getX() + frame.getWidth() - 10, frame.getY() + 10);

                // 促销说明按钮
                promotionDetail = new SpriteEntity(asset.getTextureRegion(asset.getDirectory() + "/promotion_detail.png"));
                promotionDetail.setCenter(getOffsetX() + 1003, getOffsetY() + 217);
                promotionDetail.setZOrder(Z_ORDER_PROMOTION_STAMP);
                addEntity(promotionDetail);
                // Adds touch feedback with parameters 0.8 and 0.2; the click then opens the
                // caution dialog on top of this one.
                promotionDetail.addTouchListener(new ScaleTouchEffect(promotionDetail, 0.8f, 0.2f));
                promotionDetail.addTouchListener((EntityListener) new SingleClickListener() {
                    @Override
                    public void onClick(Entity entity) {
                        playSound("click_1");
                        UiDialogCautionGame.getInstance().show();
                    }
                });
                contentSet.add(promotionDetail);
            }

            // Runs for both promotion and non-promotion layouts, once all entities are in
            // contentSet.
            animateIn(promotionId);
        }
    }

    private void loadProducts(final String[] productIds) {
        // The loading dialog is hidden on both success and failure before anything else runs.
        Services.dialog.showLoading(DialogText.LOADING);
        if (Services.coupons.isEnabled()) {
            // With coupons enabled, products and coupons load together through LoaderUtil.loadAll,
            // with 5 as its numeric argument; without coupons, only products are loaded.
            LoaderUtil.loadAll(new LoadCallback() {
                @Override
                public void onFailure(Throwable throwable) {
                    Services.dialog.hideLoading();
                    queryPurchase(productIds);
                }

                @Override
                public void onSuccess() {
                    // Set before posting, so the reposted showProducts takes the build branch
                    // instead of loading again.
                    dataLoaded = true;
                    Services.dialog.hideLoading();
                    // Defers showProducts to the render thread, where libGDX runs posted
                    // runnables.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            showProducts(productIds);
                        }
                    });
                }
            }, 5, new Loadable[]{Services.products, Services.coupons});
        } else {
            Services.products.load(new LoadCallback() {
                @Override
                public void onFailure(Throwable throwable) {
                    Services.dialog.hideLoading();
                    queryPurchase(productIds);
                }

                @Override
                public void onSuccess() {
                    // Same success path as the coupon branch, so both branches build the UI the
                    // same way.
                    dataLoaded = true;
                    Services.dialog.hideLoading();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            showProducts(productIds);
                        }
                    });
                }
            });
        }
    }
}
