/*
 * Chooses the fish items for a round, using the first game argument, which is the target name.
 */
package com.obmebex.lms.course.animal.find.fishing;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.List;

public class AnimalFindFishingItem extends JadeItem {

    public AnimalFindFishingItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] createItemInfos() {
        List<JadeItemInfo> items = selectItemInfos(getGame().getArguments()[0], AnimalFindFishingWorld.NUM_FISHES);
        // If fewer than NUM_FISHES items come back, toArray leaves the trailing slots null; the
        // world reads all NUM_FISHES entries by index.
        return items.toArray(new JadeItemInfo[AnimalFindFishingWorld.NUM_FISHES]);
    }

}
