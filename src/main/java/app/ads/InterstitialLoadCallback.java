package app.ads;

public final class InterstitialLoadCallback extends f5.b_2 {
    @Override
    public final void b(w4.j_2 loadAdError) {
        loadAdError.toString();
        // Clearing the ad makes the show methods' interstitialAd != null gate fail until a later
        // load succeeds.
        InterstitialAdManager.interstitialAd = null;
    }

    @Override
    public final void c(Object ad) {
        InterstitialAdManager.interstitialAd = (f5.a_2) ad;
    }

}
