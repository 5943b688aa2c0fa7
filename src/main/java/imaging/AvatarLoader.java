package imaging;

import android.content.Context;

/**
 * Avatar loader shared by the follower lists. FollowObserver creates the one instance on the
 * first filled list, under the class lock.
 */
public final class AvatarLoader {
    public static volatile AvatarLoader instance;

    public final Context context;

    public AvatarLoader(Context context) {
        this.context = context;
    }
}
