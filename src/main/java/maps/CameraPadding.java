package maps;

/**
 * Entry of the sign-in screen's city list (one per cities.json entry). It keeps only the kind it
 * was built with; the city's id, name and state id are read from the file but not stored.
 */
public final class CameraPadding {
    public final int kind;

    public CameraPadding(int kind) {
        this.kind = kind;
    }
}
