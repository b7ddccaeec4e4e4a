package app.ads.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyLoadFailureLoggerD extends AdListener {

    /**
     * A load failure only triggers adError.toString(); no view changes.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.toString();
    }
}
