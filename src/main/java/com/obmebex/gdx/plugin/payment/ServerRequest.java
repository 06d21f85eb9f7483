package com.obmebex.gdx.plugin.payment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.obmebex.lib.gdx.core.CoreConfig;

/**
 * A request to the game server (CoreConfig.serverUrl); the listener is told off the render thread.
 */
public class ServerRequest {

    /** GET of a path of the server. */
    public static void get(String path, Net.HttpResponseListener listener) {
        Gdx.net.sendHttpRequest(new HttpRequestBuilder().newRequest().method(Net.HttpMethods.GET)
                .url(CoreConfig.serverUrl + path).timeout(10000).build(), listener);
    }

    /** POST of a url-encoded form to a url. */
    public static void post(String url, String form, Net.HttpResponseListener listener) {
        Gdx.net.sendHttpRequest(new HttpRequestBuilder().newRequest().method(Net.HttpMethods.POST).url(url)
                .header("Content-Type", "application/x-www-form-urlencoded").content(form).timeout(10000).build(), listener);
    }

    /** A listener that hands the text of a successful answer on, and a failure or error status as a failure. */
    public abstract static class TextListener implements Net.HttpResponseListener {

        @Override
        public void handleHttpResponse(Net.HttpResponse response) {
            int status = response.getStatus().getStatusCode();
            String text = response.getResultAsString();
            if (status == 200) {
                onText(text);
            } else {
                failed(new IllegalStateException("HTTP " + status));
            }
        }

        public abstract void onText(String text);

        @Override
        public void cancelled() {
            failed(new IllegalStateException("cancelled"));
        }
    }
}
