package com.obmebex.gdx.event.listener;

import com.obmebex.gdx.event.object.PaymentEvent;

/**
 * Listens on the event bus to purchases.
 */
public interface PaymentListener {

    void onEvent(PaymentEvent event);
}
