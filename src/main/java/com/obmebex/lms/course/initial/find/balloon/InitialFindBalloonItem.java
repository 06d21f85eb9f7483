/*
 * Supplies the activity's item list by returning the default item infos unchanged, the same list
 * the world draws distractor balloons from.
 */
package com.obmebex.lms.course.initial.find.balloon;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

public class InitialFindBalloonItem extends JadeItem {

    public InitialFindBalloonItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] getItemInfos() {
        return getDefaultItemInfos();
    }

}
