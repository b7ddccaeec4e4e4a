/*
 * Ad listener whose only override is the load-failure callback, which changes no state and shows
 * nothing.
 */
package app.ads.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyLoadFailureLogger extends AdListener {

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        adError.toString();
    }
}
