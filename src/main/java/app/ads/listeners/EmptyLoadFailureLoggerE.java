package app.ads.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyLoadFailureLoggerE extends AdListener {

    /**
     * A failed load just calls adError.toString() and leaves the screen alone.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.toString();
    }
}
