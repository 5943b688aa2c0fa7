package app.resources;

/**
 * The per-thread scratch value the drawable lookups of HistoryAdapter and SessionAdapter read
 * before each ResourcesCompat.getDrawable call. It is only read, never filled.
 */
public final class ThemeHolder {
    public static final ThreadLocal theme = new ThreadLocal();
}
