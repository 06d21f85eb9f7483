package com.obmebex.lib.payment;

import android.os.Handler;
import android.os.Looper;

import com.obmebex.lib.gdx.core.CoreConfig;
import com.obmebex.lib.payment.response.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The payment library's client of the game server (CoreConfig.serverUrl).
 */
public class ApiClient {

    /**
     * The answer of a call, on the main thread.
     */
    public interface ResponseCallback {

        void onSuccess(ApiResponse response);

        void onFailure(ApiResponse response);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Posts the form to the server path on a worker thread (no network on the main thread) and
     * answers on the main thread: onSuccess when the server has done it, else onFailure.
     */
    public static void post(final String path, final Map<String, String> form, final ResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ApiResponse response = send(path, form);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response);
                        }
                    }
                });
            }
        }).start();
    }

    private static ApiResponse send(String path, Map<String, String> form) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> field : form.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(field.getKey()).append('=')
                        .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(CoreConfig.serverUrl + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return ApiResponse.parse(answer.toString("UTF-8"));
        } catch (Exception e) {
            // No answer (network, server): a failure the user is told of.
            return new ApiResponse(-1, e.toString());
        }
    }
}
