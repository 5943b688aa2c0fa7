package app.country;

/**
 * A country of the sign-in country picker: id (the country_id of states.json), name, ISO code,
 * international dial code (for example "+39") and currency code.
 */
public final class Country {
    public int id;
    public String name;
    public String code;
    public String dialCode;
    public String currency;
}
