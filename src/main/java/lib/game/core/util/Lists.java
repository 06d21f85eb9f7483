package lib.game.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random samples of lists.
 */
public final class Lists {

    private Lists() {
    }

    /**
     * count distinct random elements of the list (all of them, shuffled, if it is shorter).
     */
    public static <T> List<T> pickRandom(List<T> list, int count) {
        List<T> copy = new ArrayList<T>(list);
        shuffle(copy);
        return new ArrayList<T>(copy.subList(0, Math.min(count, copy.size())));
    }

    /**
     * count distinct random elements that include the given ones, in random order.
     */
    public static <T> List<T> pickRandom(List<T> list, int count, List<T> mustInclude) {
        List<T> rest = new ArrayList<T>(list);
        rest.removeAll(mustInclude);
        List<T> result = new ArrayList<T>(mustInclude);
        result.addAll(pickRandom(rest, Math.max(0, count - mustInclude.size())));
        shuffle(result);
        return result;
    }

    /**
     * count distinct random elements, none of them among the excluded ones.
     */
    public static <T> List<T> pickRandomExcluding(List<T> list, int count, List<T> exclude) {
        List<T> rest = new ArrayList<T>(list);
        rest.removeAll(exclude);
        return pickRandom(rest, count);
    }

    /** Shuffles the list in place and returns it. */
    public static <T> List<T> shuffle(List<T> list) {
        Collections.shuffle(list, MathUtils.random);
        return list;
    }

    /**
     * The index of the string in the list, or notFound when it is not there.
     */
    public static int indexOf(List<String> list, String value, int notFound) {
        int index = list.indexOf(value);
        return index < 0 ? notFound : index;
    }
}
