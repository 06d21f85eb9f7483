package engine.base.core.util.reflect;

/**
 * Makes games from their class names.
 */
public class GameFactory {

    /**
     * The game of that class: its getInstance() when it has one (so singletons stay single),
     * else a new one; null when there is no such class.
     */
    public static Object create(String className) {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            try {
                return type.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                return type.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(className, e);
        }
    }
}
