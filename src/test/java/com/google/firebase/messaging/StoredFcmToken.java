package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import java.lang.reflect.Field;

/**
 * Robolectric has no Play services, so FirebaseMessaging.getToken() cannot register with them. A device that
 * registered earlier keeps its token in the library's token store, and getToken() then answers from that
 * store: this puts a token there, as such a device holds it.
 */
public final class StoredFcmToken {
    private StoredFcmToken() {
    }

    public static void put(String token) throws Exception {
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseMessaging.getInstance();
        Field field = FirebaseMessaging.class.getDeclaredField("store");
        field.setAccessible(true);
        Store store = (Store) field.get(null);
        store.saveToken("", Metadata.getDefaultSenderId(app), token,
                new Metadata(app.getApplicationContext()).getAppVersionCode());
    }
}
