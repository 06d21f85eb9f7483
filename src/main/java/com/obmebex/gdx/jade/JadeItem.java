package com.obmebex.gdx.jade;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The items (words, letters, objects) of a game. The catalogue is the ItemInfo table of the
 * game's package; {@link #createItemInfos()} picks this game's items from it.
 */
public class JadeItem {

    private final JadeGame<?, ?> game;
    private JadeItemInfo[] itemInfos;
    private JadeItemInfo[] defaultItemInfos;

    public JadeItem(JadeGame<?, ?> game) {
        this.game = game;
    }

    public JadeGame<?, ?> getGame() {
        return game;
    }

    /** Builds this game's items; by default the whole catalogue. */
    public JadeItemInfo[] createItemInfos() {
        return getDefaultItemInfos();
    }

    /** This game's items, built once. */
    public JadeItemInfo[] getItemInfos() {
        if (itemInfos == null) {
            itemInfos = createItemInfos();
        }
        return itemInfos;
    }

    /**
     * The catalogue: the ItemInfo table of the game's package, else the table named after the
     * game's first argument (e.g. "black_sheep": ItemInfoBlackSheep); empty without one.
     */
    public JadeItemInfo[] getDefaultItemInfos() {
        if (defaultItemInfos == null) {
            String table = game.getClass().getPackage().getName() + ".ItemInfo";
            try {
                if (game.getArguments().length > 0) {
                    String variant = "";
                    for (String part : game.getArguments()[0].split("_")) {
                        variant += part.isEmpty() ? "" : Character.toUpperCase(part.charAt(0)) + part.substring(1);
                    }
                    try {
                        Class.forName(table);
                    } catch (ClassNotFoundException e) {
                        table = table + variant;
                    }
                }
                defaultItemInfos = ((JadeItemInfo) Class.forName(table)
                        .getConstructor().newInstance()).data;
            } catch (ClassNotFoundException e) {
                defaultItemInfos = new JadeItemInfo[0];
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return defaultItemInfos;
    }

    /** The catalogue item of that name, or null. */
    public JadeItemInfo getItemInfo(String name) {
        for (JadeItemInfo info : getDefaultItemInfos()) {
            if (info.Name.equals(name)) {
                return info;
            }
        }
        return null;
    }

    public JadeItemInfo randomItemInfo() {
        JadeItemInfo[] infos = getDefaultItemInfos();
        return infos[MathUtils.random(infos.length - 1)];
    }

    /** n different catalogue items in random order. */
    public List<JadeItemInfo> randomItemInfos(int n) {
        List<JadeItemInfo> infos = new ArrayList<JadeItemInfo>(Arrays.asList(getDefaultItemInfos()));
        Collections.shuffle(infos);
        return new ArrayList<JadeItemInfo>(infos.subList(0, Math.min(n, infos.size())));
    }

    /** count items in random order: the one named name and other catalogue items. */
    public List<JadeItemInfo> selectItemInfos(String name, int count) {
        return createItemInfos(new String[]{name}, count);
    }

    /** The named items and random other catalogue items up to total, in random order. */
    public List<JadeItemInfo> createItemInfos(String[] names, int total) {
        List<JadeItemInfo> result = new ArrayList<JadeItemInfo>();
        List<String> named = Arrays.asList(names);
        for (String name : names) {
            result.add(getItemInfo(name));
        }
        for (JadeItemInfo info : randomItemInfos(getDefaultItemInfos().length)) {
            if (result.size() >= total) {
                break;
            }
            if (!named.contains(info.Name)) {
                result.add(info);
            }
        }
        Collections.shuffle(result);
        return result;
    }

    /** This game's items from index from (inclusive) to to (exclusive). */
    public JadeItemInfo[] getInfoRange(int from, int to) {
        return Arrays.copyOfRange(getItemInfos(), from, to);
    }
}
