package app.ads.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyLoadFailureLoggerB extends AdListener {

    /**
     * A load failure only calls adError.toString(); the screen stays unchanged.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.toString();
    }
}
