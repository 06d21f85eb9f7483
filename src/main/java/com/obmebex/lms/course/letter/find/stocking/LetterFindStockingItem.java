/*
 * Builds the item pool for the stocking game. The first argument is the target letter and the
 * remaining arguments are word names, each turned into an item info. Random item infos are then
 * drawn until there are NUM_SOCKS, keeping only those that don't fit the target letter.
 */
package com.obmebex.lms.course.letter.find.stocking;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LetterFindStockingItem extends JadeItem {

    public LetterFindStockingItem(JadeGame<?, ?> game) {
        super(game);
    }


    private boolean containsChar(String name, char letter) {

        // Linear scan that stops at the first match; an empty name returns false.
        boolean testValue = false;
        for (int i=0; i< name.length(); i++) {
            if (name.charAt(i) == letter) {
                testValue = true;
                break;
            }
        }

        return testValue;
    }

    @Override
    public JadeItemInfo[] getItemInfos() {
        List<JadeItemInfo> items = new ArrayList<JadeItemInfo>();
        List<String> lvarray = Arrays.asList(getGame().getArguments());
        // Requires at least one argument; the sublist is empty when only the letter is given.
        List<String> lvarraywithoutwords = lvarray.subList(1, lvarray.size());
        JadeItemInfo random;
        String letter = getGame().getArguments()[0];


        for (int i = 0; i < lvarraywithoutwords.size(); i++) {
            items.add(getItemInfo(lvarraywithoutwords.get(i)));
        }

        if (!letter.equals("x")) {
            // 取完词汇后，随机补餐，确保都是干扰项
            while (items.size() < LetterFindStockingWorld.NUM_SOCKS) {
                random = randomItemInfo();
                if (!random.Name.startsWith(letter))
                {
                    items.add(random);
                }
            }
        }
        else {
            while (items.size() < LetterFindStockingWorld.NUM_SOCKS) {
                random = randomItemInfo();
                if (!containsChar(random.Name, 'x'))
                {
                    items.add(random);
                }
            }
        }

        return items.toArray(new JadeItemInfo[items.size()]);
    }
}
