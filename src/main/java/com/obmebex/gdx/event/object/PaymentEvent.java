package com.obmebex.gdx.event.object;

/**
 * Posted on the event bus when a purchase has ended (paid or not) or the signed-in user changed.
 */
public class PaymentEvent {

    /** The product bought, or null when the user changed. */
    public final String productId;
    /** Whether the purchase was paid and verified. */
    public final boolean paid;

    public PaymentEvent(String productId, boolean paid) {
        this.productId = productId;
        this.paid = paid;
    }
}
