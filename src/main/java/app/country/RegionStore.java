package app.country;

import java.util.ArrayList;

/**
 * Regions of the country chosen on the sign-in screen, refilled on each country choice.
 */
public final class RegionStore {
    public static final ArrayList<Region> regions = new ArrayList<>();

    private RegionStore() {
    }
}
