package model;

/**
 * A VPN country row: its name and code, and the address of its flag.
 */
public final class CountryItem {
    public final String name;
    public final String code;
    public final String flagUrl;

    public CountryItem(String name, String code, String flagUrl) {
        this.name = name;
        this.code = code;
        this.flagUrl = flagUrl;
    }
}
