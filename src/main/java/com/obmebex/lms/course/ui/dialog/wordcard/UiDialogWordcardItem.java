/*
 * Filters the word item table in two stages. The constructor keeps the rows whose letter attribute
 * equals the game's first argument, and getItemsForDay narrows those kept rows to one day.
 * Attributes are read by fixed index (letter 0, day 1, word 2), so each row must have at least
 * three attributes.
 */
package com.obmebex.lms.course.ui.dialog.wordcard;

import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class UiDialogWordcardItem extends JadeItem{

    public static final int ATTRIBUTE_INDEX_LETTER = 0;
    public static final int ATTRIBUTE_INDEX_DAY = 1;
    public static final int ATTRIBUTE_INDEX_WORD = 2;

    private static UiDialogWordcardItem instance;

    public static UiDialogWordcardItem getInstance() {
        if (instance == null) {
            instance = new UiDialogWordcardItem();
        }
        return instance;
    }

    /**
     * Returns a new list on each call, empty when no kept row matches. Matching is by string
     * equality, so "1" does not match "01".
     */
    public List<JadeItemInfo> getItemsForDay(String day){
        List<JadeItemInfo> list = new ArrayList<JadeItemInfo>();
        for(JadeItemInfo i : items){
            if(day.equals(i.Attributes[ATTRIBUTE_INDEX_DAY])){
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Java runs field initializers before the constructor body, so this list exists when
     * addItemsForLetter fills it.
     */
    private List<JadeItemInfo> items = new ArrayList<JadeItemInfo>();

    public UiDialogWordcardItem() {
        super(UiDialogWordcardGame.getInstance());
        // Reads the game's first argument, so the arguments must be set before any instance is
        // created, and an empty array throws.
        addItemsForLetter(UiDialogWordcardGame.getInstance().getArguments()[0]);
    }

    private void addItemsForLetter(String letter) {
        for (JadeItemInfo item : getItemInfos()) {
            if (letter.equals(item.Attributes[ATTRIBUTE_INDEX_LETTER])) {
                items.add(item);
            }
        }
    }

    public List<JadeItemInfo> getItems() {
        return items;
    }
}
