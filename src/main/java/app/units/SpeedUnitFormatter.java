package app.units;

/**
 * Singleton that QueryCallable returns for kind 6. No caller asks for that kind and nothing reads
 * a member of it, so it holds no state.
 */
public final class SpeedUnitFormatter {
    public static final SpeedUnitFormatter INSTANCE = new SpeedUnitFormatter();
}
