package app.ads.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ImageListLogger extends AdListener {

    /**
     * A load failure only calls adError.toString(); the list is unchanged.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.toString();
    }
}
