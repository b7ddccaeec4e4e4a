package app.instagram;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
/**
 * Native ad load errors are ignored, and nothing in the view changes.
 */
public final class ShareChatAdLoadListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        error.toString();
    }
}
