// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.data;

/** The device fitness data was recorded on. */
public final class Device {
    public final String manufacturer;
    public final String model;
    public final String uid;
    public final int type;
    public final int platformType;

    public Device(String manufacturer, String model, String uid, int type, int platformType) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.uid = uid;
        this.type = type;
        this.platformType = platformType;
    }
}
