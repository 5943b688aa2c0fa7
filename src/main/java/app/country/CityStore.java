package app.country;

import java.util.ArrayList;

import maps.CameraPadding;

/**
 * Cities of the region chosen on the sign-in screen; emptied when another country is chosen.
 */
public final class CityStore {
    public static final ArrayList<CameraPadding> cities = new ArrayList<>();

    private CityStore() {
    }
}
