package app.ads;

/**
 * What runs once the interstitial gate lets the user go on: InterstitialAdManager's callback.
 */
public interface AdActionCallback extends InterstitialAdManager.AdActionCallback {
}
