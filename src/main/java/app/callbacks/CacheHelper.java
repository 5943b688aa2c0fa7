package app.callbacks;

import android.content.Context;

/**
 * Helper that ProfiloFrag builds once per created view and keeps in its static cacheHelper field.
 * It holds the context and the size the fragment passes; WarmupRunnable checks that it is there.
 */
public final class CacheHelper {
    public final Context context;
    public final int size;

    public CacheHelper(Context context, int size) {
        this.context = context;
        this.size = size;
    }
}
