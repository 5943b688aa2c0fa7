package app.units;

/**
 * Singleton that QueryCallable returns for kind 8. No caller asks for that kind and nothing reads
 * a member of it, so it holds no state.
 */
public final class TimeUnitFormatter {
    public static final TimeUnitFormatter INSTANCE = new TimeUnitFormatter();
}
