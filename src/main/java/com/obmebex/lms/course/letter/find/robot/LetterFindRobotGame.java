/*
 * Holds the robot game's letter choices for each round, along with a weakly held singleton.
 * initialize builds NUM_ANSWERS lists, one per round. Each list comes from Lists.pickRandom,
 * drawing from the upper-case set when the first argument starts with a brace and from the
 * lower-case set otherwise. The asset and the world read these lists through getLetterLists.
 */
package com.obmebex.lms.course.letter.find.robot;

import lib.game.core.util.Lists;

import com.obmebex.lms.course.BaseEnglishGame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LetterFindRobotGame extends BaseEnglishGame<LetterFindRobotWorld, LetterFindRobotAsset> {

    /**
     * Held weakly, so a collected game is rebuilt on the next getInstance call rather than kept
     * alive by this field.
     */
    private static WeakReference<LetterFindRobotGame> instance;

    private List<List<String>> letterLists = new ArrayList<List<String>>();

    private void buildLetterLists() {
        String targetItem;

        // Clearing first keeps the list at exactly NUM_ANSWERS entries if initialize runs again.
        letterLists.clear();

        for (int i = 0; i < LetterFindRobotWorld.NUM_ANSWERS; i++) {
            // Every round is built from the same first argument, so each list is drawn around one
            // letter.
            targetItem = this.getArguments()[0];
            addLetterList(targetItem);
        }
    }

    private String joinLetters(List<String> letterList) {
        String output = "";
        for (int i = 0; i < letterList.size(); i++) {
            output += letterList.get(i) + "  ";
        }
        return output;
    }

    private void addLetterList(String correctLetter) {
        List<String> focusLetterList;

        if (correctLetter.startsWith("{")) {
            focusLetterList = Lists.pickRandom(Arrays.asList(LetterFindRobotWorld.UPPER_CASE_LETTERS), LetterFindRobotWorld.NUM_CHOICES, Collections.singletonList(correctLetter));
        } else {
            focusLetterList = Lists.pickRandom(Arrays.asList(LetterFindRobotWorld.LOWER_CASE_LETTERS), LetterFindRobotWorld.NUM_CHOICES, Collections.singletonList(correctLetter));
        }

        letterLists.add(focusLetterList);
    }

    public static LetterFindRobotGame getInstance() {
        LetterFindRobotGame getter = instance == null ? null : instance.get();

        if (getter == null) {
            getter = new LetterFindRobotGame();
            instance = new WeakReference<LetterFindRobotGame>(getter);
        }
        return getter;
    }

    public List<List<String>> getLetterLists() {
        return letterLists;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public void initialize() {
        super.initialize();
        buildLetterLists();
    }
}
