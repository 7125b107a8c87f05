/*
 * Holds the constant DEFAULT_ID, set to zero in the static initializer.
 */
package app.constants;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RegistryDefaults {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        new ConcurrentHashMap();
    }
}
