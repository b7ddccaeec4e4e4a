package app.instagram;

import adload.AdLoadError;
import adload.AdLoadListener;

public final class BannerAdFailedListener extends AdLoadListener {
    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        // The error is only converted to text; nothing else reacts to the failure.
        loadAdError.toString();
    }
}
