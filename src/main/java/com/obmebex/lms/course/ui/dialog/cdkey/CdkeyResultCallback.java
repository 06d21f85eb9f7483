/*
 * Handles each polled reply. errorCode -2 shows the success animation and stops polling. Any other
 * code leaves the timer running, so the next run queries again, while a failure stops polling.
 */
package com.obmebex.lms.course.ui.dialog.cdkey;

import app.base.lib.data.web.api.Callback;

import com.obmebex.lib.gdx.core.data.web.StringResponse;

class CdkeyResultCallback implements Callback<StringResponse> {

    final CdkeyRetryTask retryTask;
    
    CdkeyResultCallback(CdkeyRetryTask retryTask_) {
        retryTask = retryTask_;
    }

    public void onSuccess(StringResponse response) {
        if (response.errorCode == -2) {
            retryTask.checkCallback.world.showRedeemSuccess();
            // retryTimer was stored by CdkeyCheckCallback before any retry could run, so it is set
            // here.
            if (retryTask.checkCallback.world.retryTimer.isScheduled()) {
                retryTask.checkCallback.world.retryTimer.cancel();
            }
        }
    }

    public void onFailure(Throwable throwable)
    {
        if (retryTask.checkCallback.world.retryTimer.isScheduled()) {
            retryTask.checkCallback.world.retryTimer.cancel();
        }
    }

}
