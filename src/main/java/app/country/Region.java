package app.country;

/**
 * One region (state) of states.json: its name and the id of the country it belongs to. The
 * sign-in screen loads all of them; the ones of the chosen country go to RegionStore.
 */
public final class Region {
    public String name;
    public int countryId;
}
