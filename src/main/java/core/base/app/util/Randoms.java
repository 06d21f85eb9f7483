package core.base.app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;

/**
 * Random numbers, picks, shuffles and shuffle bags.
 */
public final class Randoms {

    private Randoms() {
    }

    /**
     * A float in [min, max).
     */
    public static float range(float min, float max) {
        return min + MathUtils.random() * (max - min);
    }

    /**
     * An int in [0, max).
     */
    public static int nextInt(int max) {
        return MathUtils.random(max - 1);
    }

    /**
     * An int from min to max, max included when inclusive.
     */
    public static int nextInt(int min, int max, boolean inclusive) {
        return MathUtils.random(min, inclusive ? max : max - 1);
    }

    /**
     * An int from min to max, both included.
     */
    public static int intBetween(int min, int max) {
        return MathUtils.random(min, max);
    }

    public static boolean nextBoolean() {
        return MathUtils.randomBoolean();
    }

    public static <T> T pick(T[] items) {
        return items[nextInt(items.length)];
    }

    public static <T> T pick(List<T> items) {
        return items.get(nextInt(items.size()));
    }

    /**
     * Shuffles the array in place and returns it.
     */
    public static <T> T[] shuffle(T[] items) {
        Collections.shuffle(Arrays.asList(items), MathUtils.random);
        return items;
    }

    /**
     * A bag that hands out the items in random order without repeats, refilled and shuffled
     * again when empty.
     */
    public static <T> Pool<T> createPool(T[] items) {
        return new Pool<T>(items);
    }

    public static class Pool<T> {

        private final T[] items;

        private final List<T> left = new ArrayList<T>();

        Pool(T[] items) {
            this.items = items;
        }

        public T next() {
            if (left.isEmpty()) {
                left.addAll(Arrays.asList(items));
                Collections.shuffle(left, MathUtils.random);
            }
            return left.remove(left.size() - 1);
        }
    }
}
