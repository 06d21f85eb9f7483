package core.base.app.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Optional services, looked up by their type.
 */
public class ServiceLocator {

    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /** The service registered for type, or null. */
    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
