package com.obmebex.lib.gdx.core.data.web;

/**
 * An answer of the web API: its error code (0 when done) and text.
 */
public class StringResponse {

    public int errorCode;
    public String message;
    public String data;
}
