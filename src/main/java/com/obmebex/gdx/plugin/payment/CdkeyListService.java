package com.obmebex.gdx.plugin.payment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.obmebex.ws.payment.data.v2_0.CdkeyInfo;

import engine.base.app.loader.LoadCallback;
import engine.base.app.loader.Loadable;

import java.util.ArrayList;
import java.util.List;

/**
 * The redemption codes the user owns, loaded from the game server ("/payment/cdkeys/v1").
 */
public class CdkeyListService implements Loadable {

    private volatile List<CdkeyInfo> cdkeys = new ArrayList<CdkeyInfo>();

    /** Loads the codes; the callback is told on the render thread (the lesson screen opens a dialog from it). */
    @Override
    public void load(final LoadCallback callback) {
        ServerRequest.get("/payment/cdkeys/v1", new ServerRequest.TextListener() {
            @Override
            public void onText(String text) {
                cdkeys = new Json().fromJson(CdkeyList.class, text).cdkeys;
                if (callback != null) {
                    Gdx.app.postRunnable(callback::onSuccess);
                }
            }

            @Override
            public void failed(final Throwable t) {
                if (callback != null) {
                    Gdx.app.postRunnable(() -> callback.onFailure(t));
                }
            }
        });
    }

    /** The codes loaded last (none before the first load). */
    public List<CdkeyInfo> getCdkeys() {
        return cdkeys;
    }

    /** The server's answer. */
    public static class CdkeyList {
        public ArrayList<CdkeyInfo> cdkeys = new ArrayList<CdkeyInfo>();
    }
}
