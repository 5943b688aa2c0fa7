package app.units;

/**
 * Singleton that QueryCallable returns for a kind outside 0 to 8. No caller asks for such a kind
 * and nothing reads a member of it, so it holds no state.
 */
public final class DefaultUnitFormatter {
    public static final DefaultUnitFormatter INSTANCE = new DefaultUnitFormatter();
}
