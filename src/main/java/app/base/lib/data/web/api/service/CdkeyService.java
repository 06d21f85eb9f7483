package app.base.lib.data.web.api.service;

import app.base.lib.data.web.api.Callback;

import com.obmebex.lib.gdx.core.data.web.StringResponse;

/**
 * Web API of redemption codes (made by the ServiceFactory).
 */
public interface CdkeyService {

    /** Asks the state of a code: errorCode 0 when the query is taken, -2 when the code is redeemed. */
    void query(String cdkey, Callback<StringResponse> callback);
}
