package app.status;

import android.app.Activity;
import android.view.View;

import app.ads.InterstitialAdManager;

/**
 * Opens the tapped status in the video or image viewer once the interstitial finishes. The
 * adapter's context must be an Activity.
 */
public final class StatusAdapter$OpenMediaClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;

    public StatusAdapter$OpenMediaClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String tag = this.adapter.tag;
        String path = this.adapter.paths.get(this.position);
        // Only paths ending in ".mp4" open the video viewer. Every other path opens the image
        // viewer.
        if (this.adapter.paths.get(this.position).endsWith(".mp4")) {
            InterstitialAdManager.getInstance(adapter.context)
                .showInterstitial((Activity) adapter.context, new StatusAdapter$OpenMediaClickListener$OpenVideoCallback(this));
        } else {
            InterstitialAdManager.getInstance(adapter.context)
                .showInterstitial((Activity) adapter.context, new StatusAdapter$OpenMediaClickListener$OpenImageCallback(this));
        }
    }
}
