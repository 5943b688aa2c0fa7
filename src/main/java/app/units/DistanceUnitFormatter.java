package app.units;

/**
 * Singleton that QueryCallable returns for kind 7. No caller asks for that kind and nothing reads
 * a member of it, so it holds no state.
 */
public final class DistanceUnitFormatter {
    public static final DistanceUnitFormatter INSTANCE = new DistanceUnitFormatter();
}
