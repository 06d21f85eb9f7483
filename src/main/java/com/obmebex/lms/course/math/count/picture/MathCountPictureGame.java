/*
 * Keeps a weakly held game instance that reads the item count from its second argument. On
 * initialize it picks the number choices the player sees. setupChoices gathers the values 1 to 19
 * that lie within CHOICE_RANGE of the answer, then asks Lists.pickRandom for NUM_CHOICES of them,
 * passing the answer as a singleton list. The asset list and the world both read the result
 * through getChoices.
 */
package com.obmebex.lms.course.math.count.picture;

import lib.game.core.util.Lists;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MathCountPictureGame extends BaseEnglishGame<MathCountPictureWorld, MathCountPictureAsset> {

    /**
     * Because the reference is weak, getInstance builds a fresh game once nothing else holds the
     * old one.
     */
    private static WeakReference<MathCountPictureGame> instance;

    private List<Integer> choices;

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
    
    /**
     * 获取 {@link MathCountPictureGame} 的单例引用
     * 
     */
    public static MathCountPictureGame getInstance() {
        MathCountPictureGame result = instance == null ? null : instance.get();
        if (result == null) {
            result = new MathCountPictureGame();
            instance = new WeakReference<MathCountPictureGame>(result);
        }
        return result;
    }

    public List<Integer> getChoices() {
        return choices;
    }

    public int getItemCount() {
        int answer;
        // Argument 1 holds the item count, and the world reads argument 0 as the answer word. Text
        // that does not parse as an integer yields -1.
        String input = getArguments()[1];
        try {
            answer = Integer.parseInt(input);
        } catch (Exception ex) {
            ex.printStackTrace();
            answer = -1;
        }
        return answer;
    }

    private void setupChoices() {
        int answer = getItemCount();
        List<Integer> list = new ArrayList<Integer>();
        // For an answer of 7 the candidates are 2 to 12. For 2 they are 1 to 7, and for -1 they
        // are 1 to 4.
        for (int i = 1; i < 20; i ++) {
            if (i >= answer - MathCountPictureWorld.CHOICE_RANGE && i <= answer + MathCountPictureWorld.CHOICE_RANGE) {
                list.add(i);
            }
        }
        choices = Lists.pickRandom(list, MathCountPictureWorld.NUM_CHOICES, Collections.singletonList(answer));
    }

    @Override
    public void initialize() {
        super.initialize();
        setupChoices();
    }
}
