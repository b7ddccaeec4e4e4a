package app.status;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdActionCallback;

import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages;

/**
 * Starts the image viewer after the interstitial. The adapter context must be an Activity.
 */
public final class StatusAdapter$OpenMediaClickListener$OpenImageCallback implements AdActionCallback {
    public final StatusAdapter$OpenMediaClickListener owner;

    public StatusAdapter$OpenMediaClickListener$OpenImageCallback(StatusAdapter$OpenMediaClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(owner.adapter.context, ActivityDisplayImages.class);
        // The viewer reads the extras "path", "pos" and "isFromWaStatus". pos is the position from
        // bind time.
        intent.putExtra("path", owner.adapter.paths.get(owner.position));
        intent.putExtra("pos", owner.position);
        intent.putExtra("isFromWaStatus", true);
        ((Activity) owner.adapter.context).startActivity(intent);
    }
}
