/*
 * Fills a native ad layout with a loaded ad's headline, icon, body and call-to-action, then places
 * it in FacebookFragment's ad container. The Google Mobile Ads SDK calls onNativeAdLoaded once an
 * ad is ready. If the fragment's activity is already destroyed, the ad is destroyed and nothing is
 * shown. Missing optional assets are set INVISIBLE, so their space in the layout is kept.
 */
package app.instagram;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final FacebookFragment fragmentContext;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

        // No view will ever hold this ad once the activity is gone, so destroying it here releases
        // it.
        if (fragmentContext.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }

        // A null parent is used because the view is attached to adContainer by hand at the end.
        NativeAdView adView = (NativeAdView) fragmentContext.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        Objects.requireNonNull(fragmentContext);
        MediaView mv = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mv);
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view has been registered and filled, so the SDK
        // links clicks and impressions to those views.
        adView.setNativeAd(nativeAd);

        fragmentContext.adContainer.setVisibility(View.VISIBLE);
        // Clearing the container first keeps it at one ad view if this listener fires again.
        fragmentContext.adContainer.removeAllViews();
        fragmentContext.adContainer.addView(adView);
    }

    public NativeAdBinder(FacebookFragment fragmentContext) {
        this.fragmentContext = fragmentContext;
    }
}
