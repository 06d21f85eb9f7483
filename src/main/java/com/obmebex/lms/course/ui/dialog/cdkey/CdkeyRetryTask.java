/*
 * Runnable run by the world's schedule. Each run queries the world's cdkeyCode with the stored
 * service and passes the reply to a new CdkeyResultCallback.
 */
package com.obmebex.lms.course.ui.dialog.cdkey;

class CdkeyRetryTask implements Runnable {

    final CdkeyCheckCallback checkCallback;
    
    CdkeyRetryTask(CdkeyCheckCallback checkCallback_) {
        checkCallback = checkCallback_;
    }

    @Override
    public void run() {
        checkCallback.service.query(checkCallback.world.cdkeyCode, new CdkeyResultCallback(this));
    }

}
