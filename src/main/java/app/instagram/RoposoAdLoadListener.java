package app.instagram;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
/**
 * Native ad load failures are ignored; the view is not changed.
 */
public final class RoposoAdLoadListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        error.toString();
    }
}
