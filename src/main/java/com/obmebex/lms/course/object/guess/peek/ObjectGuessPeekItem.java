/*
 * Builds the item list by asking selectItemInfos for four items per game argument and joining them
 * in argument order. Round i therefore owns indices i*4 to i*4+3, which ObjectGuessPeekWorld reads
 * using NUM_CHOICES. ATTRIBUTE_X and ATTRIBUTE_Y are the attribute indices the world reads as a
 * round's peek position.
 */
package com.obmebex.lms.course.object.guess.peek;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessPeekItem extends JadeItem {
    
    public static final int ATTRIBUTE_X = 0;
    public static final int ATTRIBUTE_Y = 1;

    public ObjectGuessPeekItem(JadeGame<?, ?> game) {
        super(game);
    }
    
    /**
     *  为每个标签选取4个选项
     */
    @Override
    public  JadeItemInfo[] createItemInfos() {
        List<JadeItemInfo> items = new ArrayList<JadeItemInfo>();
        

        for (int i = 0; i < getGame().getArguments().length; i++) {
            items.addAll(selectItemInfos(getGame().getArguments()[i],4));
        }

        return items.toArray(new JadeItemInfo[items.size()]);
    }
}
