// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.data;

import java.util.List;

/** A Bluetooth LE device that gives fitness data. */
public final class BleDevice {
    public final String address;
    public final String name;
    public final List<String> profiles;
    public final List<DataType> dataTypes;

    public BleDevice(String address, String name, List<String> profiles, List<DataType> dataTypes) {
        this.address = address;
        this.name = name;
        this.profiles = profiles;
        this.dataTypes = dataTypes;
    }
}
