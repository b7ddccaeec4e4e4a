package app.instagram;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAdFailedListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Load failures are only converted to text; nothing else reacts to them.
        loadAdError.toString();
    }
}
