/*
 * Handles the reply to the first redeem query from UiDialogCdkeyWorld.verifyCdkey. When errorCode
 * is 0, it schedules CdkeyRetryTask on the world and stores the handle in world.retryTimer. Any
 * other code, or a failure, starts no polling.
 */
package com.obmebex.lms.course.ui.dialog.cdkey;

import app.base.lib.data.web.api.Callback;
import app.base.lib.data.web.api.service.CdkeyService;

import com.obmebex.lib.gdx.core.data.web.StringResponse;

class CdkeyCheckCallback implements Callback<StringResponse> {

    final UiDialogCdkeyWorld world;
    /**
     * Kept so that each retry reuses the same service object.
     */
    final CdkeyService service;
    
    CdkeyCheckCallback(UiDialogCdkeyWorld world_, CdkeyService service_) {
        world = world_;
        service = service_;
    }

    public void onSuccess(StringResponse response) {
        if (response.errorCode == 0) {
            // 定时轮询兑换结果
            world.retryTimer = world.schedule(new CdkeyRetryTask(this), 30.0f, 5.0f);
        }
    }

    public void onFailure(Throwable throwable)
    {
    }

}
