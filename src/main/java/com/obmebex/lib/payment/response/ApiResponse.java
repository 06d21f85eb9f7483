package com.obmebex.lib.payment.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer: {"code": 0 when done, else the refusal, "message": text for the user}.
 */
public class ApiResponse {

    private final int code;
    private final String message;

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ApiResponse parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new ApiResponse(object.getInt("code"), object.optString("message"));
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}
