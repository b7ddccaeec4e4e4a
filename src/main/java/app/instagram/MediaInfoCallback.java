package app.instagram;

import app.response.MediaResponse;

import graphql.media.ShortcodeMediaContainer;

import pa.a0_2;
import pa.b_2;
import pa.d_2;

/**
 * Handles the logged-in post lookup by shortcode.
 */
public final class MediaInfoCallback implements d_2<MediaResponse> {
    public final InstagramFragment fragment;

    public MediaInfoCallback(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void a(b_2<MediaResponse> call, Throwable th) {
        call.cancel();
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void b(b_2<MediaResponse> call, a0_2<MediaResponse> response) {
        if (response != null) {
            MediaResponse body = response.b;
            if (body != null) {
                ShortcodeMediaContainer container = body.getGraphql();
                // A video downloads video_url and a photo downloads display_url. Missing graphql
                // or media leads to the login dialog.
                if (container != null && container.getShortcodeMedia() != null && container.getShortcodeMedia().isVideo()) {
                    fragment.startDownload(container.getShortcodeMedia().getVideoUrl());
                } else if (container == null || container.getShortcodeMedia() == null || container.getShortcodeMedia().isVideo()) {
                    fragment.showLoginDialog();
                } else {
                    fragment.startDownload(container.getShortcodeMedia().getDisplayUrl());
                }
            }
        }
        // Runs on every path, including a null response body.
        fragment.progressDialog.dismiss();
    }
}
