/*
 * Builds the item list for the flashlight game as consecutive groups of three choices, one group
 * per game argument in argument order, which the world reads back by index.
 */
package com.obmebex.lms.course.object.guess.flashlight;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.config.GdxConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectGuessFlashlightItem extends JadeItem {

    public ObjectGuessFlashlightItem(JadeGame<?, ?> jadeGame) {
        super(jadeGame);
    }

    /**
     * 取选项，直到其中最多只有一个答案
     */
    private List<JadeItemInfo> pickChoices(String answer) {
        // Redraws three choices until at most one of their names equals any argument. count sums
        // matches over all arguments, e.g. arguments cat and dog with a pick of cat, dog, pen give
        // 2 and force a redraw. There is no retry limit.
        String[] answers=getGame().getArguments();
        List<JadeItemInfo> items;
        int count;
        do {
             items = selectItemInfos(answer, 3);
            count = 0;

            for (int i = 0; i < items.size(); i++) {
                if (GdxConfig.DEBUG) {
                    Gdx.app.log("ObjectGuessFlashlightWorld", "the answer is  :" + items.get(i).Name);
                }

                for (int j = 0; j < answers.length; j++) {
                    if (GdxConfig.DEBUG) {
                        Gdx.app.log("ObjectGuessFlashlightWorld", "it is :" + answers[j]);
                    }

                    if (items.get(i).Name.equals(answers[j])) {
                        count++;
                    }
                }

            }
            Gdx.app.log("objectFindIdenticalWorld", "loop! ");
        } while (count>1);
        return items;
    }

    /**
     * Group r holds the choices for argument r, so choice j of round r sits at index r * 3 + j.
     */
    @Override
    public JadeItemInfo[] createItemInfos() {

        List<JadeItemInfo> list = new ArrayList<JadeItemInfo>();

        for (int i = 0; i < getGame().getArguments().length; i++) {
            list.addAll(pickChoices(getGame().getArguments()[i]));
        }

        return list.toArray(new JadeItemInfo[list.size()]);
    }
}
