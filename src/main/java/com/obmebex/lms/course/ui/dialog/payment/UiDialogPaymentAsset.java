/*
 * Payment dialog assets whose list depends on the first dialog argument.
 */
package com.obmebex.lms.course.ui.dialog.payment;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiDialogPaymentAsset extends DialogAsset {

    public UiDialogPaymentAsset(DialogGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeAssetInfo[] getAssetInfos() {
        JadeAssetInfo[] data;
        // Picks the layout from the first argument: "one" gives AssetInfoOne, "two" gives
        // AssetInfoTwo, and any other value, or no argument, gives the empty AssetInfo list.
        if (getGame().getArguments().length > 0) {
            String mode = getGame().getArguments()[0];

            if (mode.equals(UiDialogPaymentGame.PAYMENT_MODE_ONE)) {
                data = new AssetInfoOne().data;
            } else if (mode.equals(UiDialogPaymentGame.PAYMENT_MODE_TWO)) {
                data = new AssetInfoTwo().data;

            } else {
                data = new AssetInfo().data;
            }
        } else {
            data = new AssetInfo().data;
        }

        return data;

    }
}
