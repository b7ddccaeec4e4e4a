package app.download;

/**
 * What the country picker tells when a country is chosen.
 */
public interface CountrySelectListener {
}
