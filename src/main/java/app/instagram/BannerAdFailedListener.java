package app.instagram;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdFailedListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // The error is only converted to text; nothing else reacts to the failure.
        loadAdError.toString();
    }
}
