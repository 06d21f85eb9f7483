/*
 * Picks choice items for the blend game from the default item list and shuffles them. Each result
 * holds random fillers plus either fruit_a and fruit_b or two copies of the answer.
 * createItemInfos asks for nine choices, using the first game argument as the answer.
 */
package com.obmebex.lms.course.food.story.blend;

import lib.game.core.util.Lists;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FoodStoryBlendItem extends JadeItem {

    public FoodStoryBlendItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeItemInfo> selectItemInfos(String answer, int choiceAmount) {
        List<JadeItemInfo> choices = new ArrayList<>();

        // For the answer fruit, fillers come only from default items whose first attribute is no;
        // with 9 choices that gives 7 random fillers plus the two fruits.
        if (answer.equals("fruit")) {
            List<JadeItemInfo> list = new ArrayList<>();
            for (int i = 0; i < Arrays.asList(getDefaultItemInfos()).size(); i++) {
                String attri = Arrays.asList(getDefaultItemInfos()).get(i).Attributes[0];
                if (attri.equals("no")) {
                    list.add(Arrays.asList(getDefaultItemInfos()).get(i));
                }

            }
            choices.addAll(Lists.pickRandom(list, choiceAmount - 2));
            choices.add(getItemInfo("fruit_a"));
            choices.add(getItemInfo("fruit_b"));
            Lists.shuffle(choices);

            return choices;
        } else {
            // Any other answer excludes itself and both fruits from the fillers and is added
            // twice, so 9 choices give 7 other items and two copies of the answer.
            List<JadeItemInfo> exception = new ArrayList<>();
            exception.add(getItemInfo(answer));
            exception.add(getItemInfo("fruit_a"));
            exception.add(getItemInfo("fruit_b"));

            choices.addAll(Lists.pickRandomExcluding(Arrays.asList(getDefaultItemInfos()), choiceAmount - 2, exception));
            choices.add(getItemInfo(answer));
            choices.add(getItemInfo(answer));
            Lists.shuffle(choices);
            return choices;
        }
    }

    @Override
    public JadeItemInfo[] createItemInfos() {
        List<JadeItemInfo> choices = selectItemInfos(getGame().getArguments()[0], 9);
        return choices.toArray(new JadeItemInfo[choices.size()]);
    }
}
