package com.obmebex.lib.gdx.core.iap;

import com.badlogic.gdx.Gdx;
import com.obmebex.lms.course.CourseMessages;
import com.obmebex.lms.course.ui.lesson.entity.UiLessonEntity;

import core.base.app.service.Services;
import core.base.common.resource.ResourceConfig;
import core.base.engine.app.MessageCenter;

import java.io.File;

/**
 * The purchase and content state of one item (a lesson) of a category (a language): it is free
 * when the config includes it in the app, paid when its group's product (its letter) or a bundle
 * holding the group is bought, and available when free, or paid and the group's content installed.
 */
public abstract class IapUnit {

    private final String category;
    private final String group;
    private final String itemId;

    /**
     * @param category the language, e.g. "english"
     * @param group the content key holding the item, e.g. the letter "b"
     * @param itemId the item, e.g. the lesson id "b3"
     * @param controller asks for the purchase (for the subclass's onRequest)
     */
    public IapUnit(String category, String group, String itemId, IapController controller) {
        this.category = category;
        this.group = group;
        this.itemId = itemId;
    }

    /** The item may be used. */
    public abstract void onUnlocked(String category, String itemId);

    /** The item is not bought: ask for it. */
    public abstract void onRequest();

    /**
     * Uses the item if available; if paid but its content is missing, downloads the content when
     * the device has the space; otherwise asks for the purchase.
     */
    public void activate() {
        if (isAvailable()) {
            onUnlocked(category, itemId);
        } else if (isPaid()) {
            if (new File(Gdx.files.getLocalStoragePath()).getUsableSpace() < UiLessonEntity.MIN_AVAILABLE_SPACE) {
                MessageCenter.getInstance().show(CourseMessages.notEnoughSpaceMessage);
            } else {
                DLCManager.download(getConfig(), group);
            }
        } else {
            onRequest();
        }
    }

    public boolean isAvailable() {
        return isFree() || isPaid() && DLCManager.isInstalled(getConfig(), group);
    }

    public boolean isPaid() {
        if (isFree() || Services.paymentService.isPurchased(IapController.getProductId(category, group))) {
            return true;
        }
        for (String bundle : getConfig().getBundles(group)) {
            if (Services.paymentService.isPurchased(IapController.getProductId(category, bundle))) {
                return true;
            }
        }
        return false;
    }

    private boolean isFree() {
        return getConfig().isLevelIncluded(category, itemId);
    }

    private ResourceConfig getConfig() {
        return Services.registry.get(category);
    }

    public String getCategory() {
        return category;
    }

    public String getItemId() {
        return itemId;
    }
}
