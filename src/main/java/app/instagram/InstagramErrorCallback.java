package app.instagram;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad load errors are discarded; the ad container keeps its current visibility.
 */
public final class InstagramErrorCallback extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.toString();
    }
}
