package com.obmebex.ws.payment.data.v2_0;

/**
 * A redemption code the user owns.
 */
public class CdkeyInfo {

    public String cdkey;
    /** The product the code redeems, "&lt;course&gt;_...". */
    public String productId;
    /** Who redeemed the code; 0 while it is unused. */
    public long consumerId;
    /** When the code was made, "yyyy-MM-dd HH:mm:ss" in local time. */
    public String createTime;
}
