package app.instagram;

import adload.AdLoadError;
import adload.AdLoadListener;

public final class InterstitialAdFailedListener extends AdLoadListener {
    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        // Load failures are only converted to text; nothing else reacts to them.
        loadAdError.toString();
    }
}
