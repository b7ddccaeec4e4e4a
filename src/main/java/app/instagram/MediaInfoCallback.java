/*
 * Handles the web API reply for a post link: a video is downloaded from its video URL, and any
 * other post from its display URL. A failure cancels the call, and every reply closes the progress
 * dialog; a null body does nothing else.
 */
package app.instagram;


import graphql.media.ShortcodeMediaContainer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MediaInfoCallback implements Callback<PageResponse> {
    public final InstagramFragment fragment;

    public MediaInfoCallback(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onFailure(Call<PageResponse> call, Throwable t) {
        call.cancel();
        fragment.progressDialog.dismiss();
    }

    @Override
    public final void onResponse(Call<PageResponse> call, Response<PageResponse> response) {
        if (response != null) {
            PageResponse body = response.body();
            if (body != null) {
                ShortcodeMediaContainer container = body.getGraphql();
                if (container != null && container.getShortcodeMedia() != null && container.getShortcodeMedia().isVideo()) {
                    fragment.startDownload(container.getShortcodeMedia().videoUrl());
                } else if (container == null || container.getShortcodeMedia() == null || container.getShortcodeMedia().isVideo()) {
                    fragment.showLoginDialog();
                } else {
                    fragment.startDownload(container.getShortcodeMedia().displayUrl());
                }
            }
        }
        fragment.progressDialog.dismiss();
    }
}
