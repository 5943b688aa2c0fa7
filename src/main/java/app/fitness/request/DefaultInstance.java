/*
 * Creates one DefaultInstance when the class is initialized and exposes it through INSTANCE.
 */
package app.fitness.request;

import java.util.HashMap;

public final class DefaultInstance {
    public static final DefaultInstance INSTANCE;

    static {
        DefaultInstance defaultInstance = new DefaultInstance();
        new HashMap<>();
        INSTANCE = defaultInstance;
    }
}
